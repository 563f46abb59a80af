/*
 * Gives the HTML viewer access to the stored basic auth credentials, the client identity and the
 * in-app URL check. Each method only delegates to an injected repository or environment and keeps
 * no state of its own, so the nullable results are whatever those return.
 */
package com.cybozu.garoon.mobile.feature.html_viewer

import androidx.lifecycle.ViewModel
import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuth
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuthRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.Identity
import com.cybozu.garoon.mobile.core.domain.repository.auth.IdentityRepository
import java.net.URL
import javax.inject.Inject

public class HtmlViewerViewModel
@Inject
public constructor(
    private val basicAuthRepository: BasicAuthRepository,
    private val identityRepository: IdentityRepository,
    private val garoonEnvironment: GaroonEnvironment,
) : ViewModel() {
    public fun loadBasicAuth(): BasicAuth? = basicAuthRepository.load()

    public fun loadIdentity(): Identity? = identityRepository.load()

    public fun shouldOpenInApp(url: URL): Boolean = garoonEnvironment.shouldOpenInApp(url)
}
