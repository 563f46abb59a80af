package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinComment
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCommentId
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinSurveyOption
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinComment
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinCommentId
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinMention
import com.cybozu.garoon.mobile.core.model.fake.createFakeBulletinTopicDetail
import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.file.AttachmentFile
import com.cybozu.garoon.mobile.core.model.search.Member
import com.cybozu.garoon.mobile.core.ui.attachment.AttachedFile
import com.cybozu.garoon.mobile.feature.bulletin.detail.fake.toFakeUiComment
import com.cybozu.garoon.mobile.feature.bulletin.detail.fake.toFakeUiTopic
import com.cybozu.garoon.mobile.feature.bulletin.topic.toGaroonUiError

import java.io.IOException
import java.net.URL

import kotlinx.coroutines.flow.flowOf

object `ComposableSingletons$BulletinDetailKt` {
    /**
     * Composable content that renders nothing.
     */
    internal val `lambda$_399506088`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -399506088,
        tracked = false,
    ) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C:BulletinDetail.kt#ypml55")
        // Bit 0 of changed forces a run. The low two bits equal 2 only when the caller reports
        // nothing new and nothing forced; in that case the body may be skipped. Every other value
        // runs the body.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Each start is checked on its own and closes inside the same branch, so a start is
            // never left without its end when the body is skipped.
            if (isTraceInProgress()) {
                // The key matches the composableLambdaInstance key above, so trace events are
                // attributed to this lambda.
                traceEventStart(-399506088, changed, -1, "com.cybozu.garoon.mobile.feature.bulletin.detail.ComposableSingletons\$BulletinDetailKt.lambda\$-399506088.<anonymous> (BulletinDetail.kt:310)")
            }
            // This end pairs with the start above. Nothing is drawn between them.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When the body is skipped, this moves past the group so the slots that follow stay
            // aligned with the previous pass. For this lambda nothing is emitted, so no state is
            // lost by skipping.
            composer.skipToGroupEnd()
        }
        Unit
    } as Function2<Composer, Int, Unit>

    /**
     * Back navigation icon.
     */
    internal val `lambda$998492829`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 998492829,
        tracked = false,
    ) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C378@17257L47,379@17355L70,377@17213L239:BulletinDetail.kt#ypml55")
        // This uses the same skip rule as the empty lambda: the body runs unless the low two bits
        // equal 2, or unless bit 0 forces it.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(998492829, changed, -1, "com.cybozu.garoon.mobile.feature.bulletin.detail.ComposableSingletons\$BulletinDetailKt.lambda\$998492829.<anonymous> (BulletinDetail.kt:377)")
            }
            // Modifier and tint use their defaults (default mask 12).
            Icon(
                painterResource(R.drawable.arrow_back_24px, composer, 0),
                stringResource(com.cybozu.garoon.mobile.strings.R.string.common_go_back_button_content_description, composer, 0),
                null,
                0L,
                composer,
                Painter.`$stable`,
                12,
            )
            // The mask 12 is 0b1100, which sets bits 2 and 3, so the third and fourth Icon
            // arguments (the null and 0L above) take their defaults. Bits 0 and 1 are clear, so
            // the painter and the content description are used as passed.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps the remembered painter and string lookups in their slots for the next
            // pass.
            composer.skipToGroupEnd()
        }
        Unit
    } as Function2<Composer, Int, Unit>

    /**
     * Detail screen with a loaded topic and sample comments.
     */
    internal val `lambda$_1190343324`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1190343324,
        tracked = false,
    ) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C638@31552L15,653@32255L17,657@32474L17,660@32648L17,664@32889L17,668@33096L17,676@33430L26,692@34083L32,693@34143L2,694@34169L2,695@34206L2,696@34247L2,697@34286L2,698@34329L11,699@34378L2,700@34423L2,701@34453L2,702@34484L2,703@34518L2,704@34553L2,705@34587L2,706@34621L17,707@34668L2,708@34705L2,709@34752L2,710@34789L2,711@34829L2,712@34872L2,713@34905L2,714@34950L2,715@34979L2,716@35014L2,636@31403L3624:BulletinDetail.kt#ypml55")
        // This uses the same skip rule: the full screen is rebuilt only when the caller reports a
        // change or bit 0 forces it.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1190343324, changed, -1, "com.cybozu.garoon.mobile.feature.bulletin.detail.ComposableSingletons\$BulletinDetailKt.lambda\$-1190343324.<anonymous> (BulletinDetail.kt:636)")
            }
            // The trailing 7 is 0b111, so all three leading null arguments of toFakeUiTopic take
            // their defaults. In the screen call, bits 1 to 3 of the first changed word are 0 for
            // this argument, and the Success state's own $stable value is OR-ed in there instead.
            val uiState: BulletinTopicDetailUiState = BulletinTopicDetailUiState.Success(
                createFakeBulletinTopicDetail().toFakeUiTopic(null, null, null, composer, 0, 7),
            )
            // All three load states are NotLoading with endOfPaginationReached set, so the list
            // reports a finished, fully loaded page and never asks for more. The third mention
            // repeats its text ten times to give one overlong mention. The favour values cover not
            // liked with 0, liked with 10, not liked with 10, not liked with 0, and null.
            // collectAsLazyPagingItems gets the mask 1, so its first argument takes its default.
            val items = flowOf(
                value = PagingData.from(
                    listOf(
                        createFakeBulletinComment(
                            mentions = listOf(
                                createFakeBulletinMention(),
                                createFakeBulletinMention(),
                                createFakeBulletinMention("長いメンション".repeat(10)),
                                createFakeBulletinMention(),
                            ),
                            favour = Favour(
                                isCurrentUserLiked = false,
                                totalCount = 0,
                            ),
                        ).toFakeUiComment(null, null, null, composer, 0, 7),
                        createFakeBulletinComment(
                            isDeleted = false,
                            favour = Favour(
                                isCurrentUserLiked = true,
                                totalCount = 10,
                            ),
                        ).toFakeUiComment(null, null, null, composer, 0, 7),
                        createFakeBulletinComment(
                            favour = Favour(
                                isCurrentUserLiked = false,
                                totalCount = 10,
                            ),
                        ).toFakeUiComment(null, null, null, composer, 0, 7),
                        createFakeBulletinComment(
                            id = createFakeBulletinCommentId("20"),
                            favour = Favour(
                                isCurrentUserLiked = false,
                                totalCount = 0,
                            ),
                        ).toFakeUiComment(null, null, null, composer, 0, 7),
                        createFakeBulletinComment(
                            id = createFakeBulletinCommentId("20"),
                            favour = null,
                        ).toFakeUiComment(null, null, null, composer, 0, 7),
                    ),
                    LoadStates(
                        refresh = LoadState.NotLoading(endOfPaginationReached = true),
                        prepend = LoadState.NotLoading(endOfPaginationReached = true),
                        append = LoadState.NotLoading(endOfPaginationReached = true),
                    ),
                ),
            ).collectAsLazyPagingItems(null, composer, 0, 1)
            // The single entry is keyed by id "20", which both the fourth and the fifth comment
            // use. That gives one comment with its own Favour and one with null under the same
            // key. This map is built by a call, so bits 16 to 18 of the first changed word (the
            // sixth argument) are 0 here. With emptyMap() in the other two lambdas they are 0b011,
            // which is why 0x36d8 becomes 0x36db.
            val favours: Map<BulletinCommentId, Favour> = mapOf(
                createFakeBulletinCommentId("20") to Favour(isCurrentUserLiked = true, totalCount = 1),
            )
            // Every remember block reads the next slot in a fixed order. The 25 blocks must run
            // unconditionally and in this sequence on every pass. A block made conditional, or
            // moved, would hand later blocks the wrong slot, and their casts would throw
            // ClassCastException.
            sourceInformationMarkerStart(composer, -1458547516, "CC(remember):BulletinDetail.kt#9igjgp")
            // On the first pass rememberedValue returns Composer.Empty, and only then is a new
            // SnackbarHostState made.
            var rememberedSnackbarHostState = composer.rememberedValue()
            if (rememberedSnackbarHostState === Composer.Companion.Empty) {
                rememberedSnackbarHostState = SnackbarHostState()
                // Storing the state makes later passes reuse the same SnackbarHostState, so
                // snackbars queued on it survive recomposition.
                composer.updateRememberedValue(rememberedSnackbarHostState)
            }
            // The cast holds only while this slot keeps its position, as set by the order rule
            // above.
            val snackbarHostState = rememberedSnackbarHostState as SnackbarHostState
            // Each marker start must be closed before the next one opens. The pairs are not
            // nested.
            sourceInformationMarkerEnd(composer)
            // Each no-op callback is stored once, so the screen gets the same instance on every
            // pass and can treat it as unchanged.
            sourceInformationMarkerStart(composer, -1458545626, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback0 = composer.rememberedValue()
            if (rememberedCallback0 === Composer.Companion.Empty) {
                // This is an empty body. Calling it has no effect in this preview.
                rememberedCallback0 = { }
                composer.updateRememberedValue(rememberedCallback0)
            }
            val callback0 = rememberedCallback0 as () -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458544794, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback1 = composer.rememberedValue()
            if (rememberedCallback1 === Composer.Companion.Empty) {
                rememberedCallback1 = { _: Throwable -> }
                composer.updateRememberedValue(rememberedCallback1)
            }
            val callback1 = rememberedCallback1 as (Throwable) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458543610, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback2 = composer.rememberedValue()
            if (rememberedCallback2 === Composer.Companion.Empty) {
                rememberedCallback2 = { }
                composer.updateRememberedValue(rememberedCallback2)
            }
            val callback2 = rememberedCallback2 as () -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458542298, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback3 = composer.rememberedValue()
            if (rememberedCallback3 === Composer.Companion.Empty) {
                rememberedCallback3 = { _: String -> }
                composer.updateRememberedValue(rememberedCallback3)
            }
            val callback3 = rememberedCallback3 as (String) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458541050, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback4 = composer.rememberedValue()
            if (rememberedCallback4 === Composer.Companion.Empty) {
                rememberedCallback4 = { _: BulletinComment -> }
                composer.updateRememberedValue(rememberedCallback4)
            }
            val callback4 = rememberedCallback4 as (BulletinComment) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458539665, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback5 = composer.rememberedValue()
            if (rememberedCallback5 === Composer.Companion.Empty) {
                rememberedCallback5 = { _: String, _: BulletinComment -> }
                composer.updateRememberedValue(rememberedCallback5)
            }
            val callback5 = rememberedCallback5 as (String, BulletinComment) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458538106, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback6 = composer.rememberedValue()
            if (rememberedCallback6 === Composer.Companion.Empty) {
                rememberedCallback6 = { _: List<*> -> }
                composer.updateRememberedValue(rememberedCallback6)
            }
            val callback6 = rememberedCallback6 as (List<*>) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458536666, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback7 = composer.rememberedValue()
            if (rememberedCallback7 === Composer.Companion.Empty) {
                rememberedCallback7 = { _: BulletinSurveyOption -> }
                composer.updateRememberedValue(rememberedCallback7)
            }
            val callback7 = rememberedCallback7 as (BulletinSurveyOption) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458535706, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback8 = composer.rememberedValue()
            if (rememberedCallback8 === Composer.Companion.Empty) {
                rememberedCallback8 = { _: AttachmentFile -> }
                composer.updateRememberedValue(rememberedCallback8)
            }
            val callback8 = rememberedCallback8 as (AttachmentFile) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458534714, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback9 = composer.rememberedValue()
            if (rememberedCallback9 === Composer.Companion.Empty) {
                rememberedCallback9 = { _: BulletinComment -> }
                composer.updateRememberedValue(rememberedCallback9)
            }
            val callback9 = rememberedCallback9 as (BulletinComment) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458533626, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback10 = composer.rememberedValue()
            if (rememberedCallback10 === Composer.Companion.Empty) {
                rememberedCallback10 = { _: BulletinComment -> }
                composer.updateRememberedValue(rememberedCallback10)
            }
            val callback10 = rememberedCallback10 as (BulletinComment) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458532506, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback11 = composer.rememberedValue()
            if (rememberedCallback11 === Composer.Companion.Empty) {
                rememberedCallback11 = { _: BulletinComment -> }
                composer.updateRememberedValue(rememberedCallback11)
            }
            val callback11 = rememberedCallback11 as (BulletinComment) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458531418, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback12 = composer.rememberedValue()
            if (rememberedCallback12 === Composer.Companion.Empty) {
                rememberedCallback12 = { _: String -> }
                composer.updateRememberedValue(rememberedCallback12)
            }
            val callback12 = rememberedCallback12 as (String) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458530315, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback13 = composer.rememberedValue()
            if (rememberedCallback13 === Composer.Companion.Empty) {
                // This callback takes four arguments, one of them nullable. Its type must match
                // the cast below exactly, or the cast fails.
                rememberedCallback13 = { _: String, _: List<*>, _: List<*>, _: BulletinCommentId? -> }
                composer.updateRememberedValue(rememberedCallback13)
            }
            val callback13 = rememberedCallback13 as (String, List<*>, List<*>, BulletinCommentId?) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458528826, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback14 = composer.rememberedValue()
            if (rememberedCallback14 === Composer.Companion.Empty) {
                rememberedCallback14 = { }
                composer.updateRememberedValue(rememberedCallback14)
            }
            val callback14 = rememberedCallback14 as () -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458527642, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback15 = composer.rememberedValue()
            if (rememberedCallback15 === Composer.Companion.Empty) {
                rememberedCallback15 = { _: String -> }
                composer.updateRememberedValue(rememberedCallback15)
            }
            val callback15 = rememberedCallback15 as (String) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458526138, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback16 = composer.rememberedValue()
            if (rememberedCallback16 === Composer.Companion.Empty) {
                rememberedCallback16 = { _: String -> }
                composer.updateRememberedValue(rememberedCallback16)
            }
            val callback16 = rememberedCallback16 as (String) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458524954, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback17 = composer.rememberedValue()
            if (rememberedCallback17 === Composer.Companion.Empty) {
                rememberedCallback17 = { _: Member -> }
                composer.updateRememberedValue(rememberedCallback17)
            }
            val callback17 = rememberedCallback17 as (Member) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458523674, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback18 = composer.rememberedValue()
            if (rememberedCallback18 === Composer.Companion.Empty) {
                rememberedCallback18 = { _: Member -> }
                composer.updateRememberedValue(rememberedCallback18)
            }
            val callback18 = rememberedCallback18 as (Member) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458522298, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback19 = composer.rememberedValue()
            if (rememberedCallback19 === Composer.Companion.Empty) {
                rememberedCallback19 = { _: Boolean -> }
                composer.updateRememberedValue(rememberedCallback19)
            }
            val callback19 = rememberedCallback19 as (Boolean) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458521242, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback20 = composer.rememberedValue()
            if (rememberedCallback20 === Composer.Companion.Empty) {
                rememberedCallback20 = { _: BulletinTopicDetail -> }
                composer.updateRememberedValue(rememberedCallback20)
            }
            val callback20 = rememberedCallback20 as (BulletinTopicDetail) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458519802, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback21 = composer.rememberedValue()
            if (rememberedCallback21 === Composer.Companion.Empty) {
                rememberedCallback21 = { }
                composer.updateRememberedValue(rememberedCallback21)
            }
            val callback21 = rememberedCallback21 as () -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458518874, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback22 = composer.rememberedValue()
            if (rememberedCallback22 === Composer.Companion.Empty) {
                rememberedCallback22 = { _: URL -> }
                composer.updateRememberedValue(rememberedCallback22)
            }
            val callback22 = rememberedCallback22 as (URL) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -1458517754, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback23 = composer.rememberedValue()
            if (rememberedCallback23 === Composer.Companion.Empty) {
                rememberedCallback23 = { _: String -> }
                composer.updateRememberedValue(rememberedCallback23)
            }
            val callback23 = rememberedCallback23 as (String) -> Unit
            // This closes the last remember group before the screen call. That call packs three
            // bits per argument after a leading force bit, ten arguments to a word. 920350134 is
            // 0x36DB6DB6, which sets every field of arguments 10 to 29 to 0b011. 115043766 is
            // 0x06DB6DB6: arguments 30 to 38 hold 0b011, and argument 39 holds 0. The last word is
            // 0 for arguments 40 to 43.
            sourceInformationMarkerEnd(composer)
            // The last five parameters use their defaults (default mask 7936).
            BulletinDetailScreen(
                uiState, "", false, items, null, favours, emptyList<AttachedFile>(), "", emptyList(), emptyList(), null,
                false, true, true, snackbarHostState, callback0, callback1, callback2, callback3, callback4, callback5,
                callback6, callback7, callback8, callback9, callback10, callback11, callback12, callback13,
                callback14, callback15, callback16, callback17, callback18, callback19, callback20, callback21,
                callback22, callback23, null, null, null, null, null, composer,
                0x36d861b0 or BulletinTopicDetailUiState.Success.`$stable`
                    or ((LazyPagingItems.`$stable` or UiBulletinComment.`$stable`) shl 9),
                920350134, 920350134, 115043766, 0, 0, 7936,
            )
            // In the call above, the 44 arguments are counted from 0, and default bits fill 31 per
            // word. The first default word is 0. In 7936 (0x1F00), bits 8 to 12 map to arguments
            // 31 + 8 = 39 through 31 + 12 = 43, the five trailing nulls. The combined $stable
            // values of the paging types are shifted left by 9, toward the fourth argument
            // (items), whose field occupies bits 10 to 12.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping here leaves all 25 remembered values in place for the next pass.
            composer.skipToGroupEnd()
        }
        Unit
    } as Function2<Composer, Int, Unit>

    /**
     * Detail screen in the error state.
     */
    internal val `lambda$_2143837258`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -2143837258,
        tracked = false,
    ) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C740@35855L26,751@36347L32,752@36407L2,753@36433L2,754@36470L2,755@36511L2,756@36550L2,757@36593L11,758@36642L2,759@36687L2,760@36717L2,761@36748L2,762@36782L2,763@36817L2,764@36851L2,765@36885L17,766@36932L2,767@36969L2,768@37016L2,769@37053L2,770@37093L2,771@37136L2,772@37169L2,773@37214L2,774@37243L2,775@37278L2,725@35190L2101:BulletinDetail.kt#ypml55")
        // This uses the same skip rule and slot order as the loaded preview.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-2143837258, changed, -1, "com.cybozu.garoon.mobile.feature.bulletin.detail.ComposableSingletons\$BulletinDetailKt.lambda\$-2143837258.<anonymous> (BulletinDetail.kt:725)")
            }
            // The state wraps an IOException turned into a UI error. As in the loaded preview,
            // bits 1 to 3 of the first changed word are 0, and the Error state's $stable value is
            // OR-ed in.
            val uiState: BulletinTopicDetailUiState = BulletinTopicDetailUiState.Error(IOException("TEst").toGaroonUiError())
            // All three load states are errors over an empty list, so refresh, prepend and append
            // each report a failure.
            val items = flowOf(
                value = PagingData.from(
                    emptyList<UiBulletinComment>(),
                    LoadStates(
                        refresh = LoadState.Error(IOException()),
                        prepend = LoadState.Error(IOException()),
                        append = LoadState.Error(IOException()),
                    ),
                ),
            ).collectAsLazyPagingItems(null, composer, 0, 1)
            // emptyMap() gives the sixth argument 0b011 in bits 16 to 18 of the first changed
            // word: 0x36db61b0 against 0x36d861b0 for the loaded preview.
            val favours: Map<BulletinCommentId, Favour> = emptyMap()
            // The remember blocks that follow must keep this exact order, as in the loaded
            // preview. Their keys differ from that lambda's, but the slot rule is the same.
            sourceInformationMarkerStart(composer, 1356734518, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedSnackbarHostState = composer.rememberedValue()
            if (rememberedSnackbarHostState === Composer.Companion.Empty) {
                rememberedSnackbarHostState = SnackbarHostState()
                composer.updateRememberedValue(rememberedSnackbarHostState)
            }
            val snackbarHostState = rememberedSnackbarHostState as SnackbarHostState
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356736408, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback0 = composer.rememberedValue()
            if (rememberedCallback0 === Composer.Companion.Empty) {
                rememberedCallback0 = { }
                composer.updateRememberedValue(rememberedCallback0)
            }
            val callback0 = rememberedCallback0 as () -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356737240, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback1 = composer.rememberedValue()
            if (rememberedCallback1 === Composer.Companion.Empty) {
                rememberedCallback1 = { _: Throwable -> }
                composer.updateRememberedValue(rememberedCallback1)
            }
            val callback1 = rememberedCallback1 as (Throwable) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356738424, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback2 = composer.rememberedValue()
            if (rememberedCallback2 === Composer.Companion.Empty) {
                rememberedCallback2 = { }
                composer.updateRememberedValue(rememberedCallback2)
            }
            val callback2 = rememberedCallback2 as () -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356739736, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback3 = composer.rememberedValue()
            if (rememberedCallback3 === Composer.Companion.Empty) {
                rememberedCallback3 = { _: String -> }
                composer.updateRememberedValue(rememberedCallback3)
            }
            val callback3 = rememberedCallback3 as (String) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356740984, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback4 = composer.rememberedValue()
            if (rememberedCallback4 === Composer.Companion.Empty) {
                rememberedCallback4 = { _: BulletinComment -> }
                composer.updateRememberedValue(rememberedCallback4)
            }
            val callback4 = rememberedCallback4 as (BulletinComment) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356742369, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback5 = composer.rememberedValue()
            if (rememberedCallback5 === Composer.Companion.Empty) {
                rememberedCallback5 = { _: String, _: BulletinComment -> }
                composer.updateRememberedValue(rememberedCallback5)
            }
            val callback5 = rememberedCallback5 as (String, BulletinComment) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356743928, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback6 = composer.rememberedValue()
            if (rememberedCallback6 === Composer.Companion.Empty) {
                rememberedCallback6 = { _: List<*> -> }
                composer.updateRememberedValue(rememberedCallback6)
            }
            val callback6 = rememberedCallback6 as (List<*>) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356745368, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback7 = composer.rememberedValue()
            if (rememberedCallback7 === Composer.Companion.Empty) {
                rememberedCallback7 = { _: BulletinSurveyOption -> }
                composer.updateRememberedValue(rememberedCallback7)
            }
            val callback7 = rememberedCallback7 as (BulletinSurveyOption) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356746328, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback8 = composer.rememberedValue()
            if (rememberedCallback8 === Composer.Companion.Empty) {
                rememberedCallback8 = { _: AttachmentFile -> }
                composer.updateRememberedValue(rememberedCallback8)
            }
            val callback8 = rememberedCallback8 as (AttachmentFile) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356747320, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback9 = composer.rememberedValue()
            if (rememberedCallback9 === Composer.Companion.Empty) {
                rememberedCallback9 = { _: BulletinComment -> }
                composer.updateRememberedValue(rememberedCallback9)
            }
            val callback9 = rememberedCallback9 as (BulletinComment) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356748408, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback10 = composer.rememberedValue()
            if (rememberedCallback10 === Composer.Companion.Empty) {
                rememberedCallback10 = { _: BulletinComment -> }
                composer.updateRememberedValue(rememberedCallback10)
            }
            val callback10 = rememberedCallback10 as (BulletinComment) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356749528, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback11 = composer.rememberedValue()
            if (rememberedCallback11 === Composer.Companion.Empty) {
                rememberedCallback11 = { _: BulletinComment -> }
                composer.updateRememberedValue(rememberedCallback11)
            }
            val callback11 = rememberedCallback11 as (BulletinComment) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356750616, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback12 = composer.rememberedValue()
            if (rememberedCallback12 === Composer.Companion.Empty) {
                rememberedCallback12 = { _: String -> }
                composer.updateRememberedValue(rememberedCallback12)
            }
            val callback12 = rememberedCallback12 as (String) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356751719, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback13 = composer.rememberedValue()
            if (rememberedCallback13 === Composer.Companion.Empty) {
                // This must keep the four-argument shape of the cast below.
                rememberedCallback13 = { _: String, _: List<*>, _: List<*>, _: BulletinCommentId? -> }
                composer.updateRememberedValue(rememberedCallback13)
            }
            val callback13 = rememberedCallback13 as (String, List<*>, List<*>, BulletinCommentId?) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356753208, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback14 = composer.rememberedValue()
            if (rememberedCallback14 === Composer.Companion.Empty) {
                rememberedCallback14 = { }
                composer.updateRememberedValue(rememberedCallback14)
            }
            val callback14 = rememberedCallback14 as () -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356754392, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback15 = composer.rememberedValue()
            if (rememberedCallback15 === Composer.Companion.Empty) {
                rememberedCallback15 = { _: String -> }
                composer.updateRememberedValue(rememberedCallback15)
            }
            val callback15 = rememberedCallback15 as (String) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356755896, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback16 = composer.rememberedValue()
            if (rememberedCallback16 === Composer.Companion.Empty) {
                rememberedCallback16 = { _: String -> }
                composer.updateRememberedValue(rememberedCallback16)
            }
            val callback16 = rememberedCallback16 as (String) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356757080, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback17 = composer.rememberedValue()
            if (rememberedCallback17 === Composer.Companion.Empty) {
                rememberedCallback17 = { _: Member -> }
                composer.updateRememberedValue(rememberedCallback17)
            }
            val callback17 = rememberedCallback17 as (Member) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356758360, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback18 = composer.rememberedValue()
            if (rememberedCallback18 === Composer.Companion.Empty) {
                rememberedCallback18 = { _: Member -> }
                composer.updateRememberedValue(rememberedCallback18)
            }
            val callback18 = rememberedCallback18 as (Member) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356759736, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback19 = composer.rememberedValue()
            if (rememberedCallback19 === Composer.Companion.Empty) {
                rememberedCallback19 = { _: Boolean -> }
                composer.updateRememberedValue(rememberedCallback19)
            }
            val callback19 = rememberedCallback19 as (Boolean) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356760792, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback20 = composer.rememberedValue()
            if (rememberedCallback20 === Composer.Companion.Empty) {
                rememberedCallback20 = { _: BulletinTopicDetail -> }
                composer.updateRememberedValue(rememberedCallback20)
            }
            val callback20 = rememberedCallback20 as (BulletinTopicDetail) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356762232, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback21 = composer.rememberedValue()
            if (rememberedCallback21 === Composer.Companion.Empty) {
                rememberedCallback21 = { }
                composer.updateRememberedValue(rememberedCallback21)
            }
            val callback21 = rememberedCallback21 as () -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356763160, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback22 = composer.rememberedValue()
            if (rememberedCallback22 === Composer.Companion.Empty) {
                rememberedCallback22 = { _: URL -> }
                composer.updateRememberedValue(rememberedCallback22)
            }
            val callback22 = rememberedCallback22 as (URL) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1356764280, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback23 = composer.rememberedValue()
            if (rememberedCallback23 === Composer.Companion.Empty) {
                rememberedCallback23 = { _: String -> }
                composer.updateRememberedValue(rememberedCallback23)
            }
            val callback23 = rememberedCallback23 as (String) -> Unit
            // This closes the last remember group before the screen call, which uses the same
            // changed and default words as the loaded preview except for the first word.
            sourceInformationMarkerEnd(composer)
            // The last five parameters use their defaults (default mask 7936).
            BulletinDetailScreen(
                uiState, "", false, items, null, favours, emptyList<AttachedFile>(), "", emptyList(), emptyList(), null,
                false, true, true, snackbarHostState, callback0, callback1, callback2, callback3, callback4, callback5,
                callback6, callback7, callback8, callback9, callback10, callback11, callback12, callback13,
                callback14, callback15, callback16, callback17, callback18, callback19, callback20, callback21,
                callback22, callback23, null, null, null, null, null, composer,
                0x36db61b0 or BulletinTopicDetailUiState.Error.`$stable`
                    or ((LazyPagingItems.`$stable` or UiBulletinComment.`$stable`) shl 9),
                920350134, 920350134, 115043766, 0, 0, 7936,
            )
            // This end pairs with the start at the top of this branch.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the remembered snackbar state and the callbacks in their slots.
            composer.skipToGroupEnd()
        }
        Unit
    } as Function2<Composer, Int, Unit>

    /**
     * Detail screen in the loading state.
     */
    internal val `lambda$_383598654`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -383598654,
        tracked = false,
    ) { composer: Composer, changed: Int ->
        sourceInformation(composer, "C797@38000L26,808@38492L32,809@38552L2,810@38578L2,811@38615L2,812@38656L2,813@38695L2,814@38738L11,815@38787L2,816@38832L2,817@38862L2,818@38893L2,819@38927L2,820@38962L2,821@38996L2,822@39030L17,823@39077L2,824@39114L2,825@39161L2,826@39198L2,827@39238L2,828@39281L2,829@39314L2,830@39359L2,831@39388L2,832@39423L2,784@37458L1978:BulletinDetail.kt#ypml55")
        // This uses the same skip rule and slot order as the other screen previews.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-383598654, changed, -1, "com.cybozu.garoon.mobile.feature.bulletin.detail.ComposableSingletons\$BulletinDetailKt.lambda\$-383598654.<anonymous> (BulletinDetail.kt:784)")
            }
            // Loading is a single value, so no $stable value is OR-ed in. Bits 1 to 3 of the first
            // word hold 0b011 instead, which is why the first word ends in 0xb6 here and in 0xb0
            // in the other two previews.
            val uiState: BulletinTopicDetailUiState = BulletinTopicDetailUiState.Loading
            // Every load state is Loading over an empty list, so the list shows its in-progress
            // state at all three ends.
            val items = flowOf(
                value = PagingData.from(
                    emptyList<UiBulletinComment>(),
                    LoadStates(
                        refresh = LoadState.Loading,
                        prepend = LoadState.Loading,
                        append = LoadState.Loading,
                    ),
                ),
            ).collectAsLazyPagingItems(null, composer, 0, 1)
            // As in the error preview, emptyMap() sets bits 16 to 18 of the first changed word to
            // 0b011.
            val favours: Map<BulletinCommentId, Favour> = emptyMap()
            // This keeps the same order rule: the blocks below run unconditionally and in
            // sequence.
            sourceInformationMarkerStart(composer, 728914402, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedSnackbarHostState = composer.rememberedValue()
            if (rememberedSnackbarHostState === Composer.Companion.Empty) {
                rememberedSnackbarHostState = SnackbarHostState()
                composer.updateRememberedValue(rememberedSnackbarHostState)
            }
            val snackbarHostState = rememberedSnackbarHostState as SnackbarHostState
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728916292, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback0 = composer.rememberedValue()
            if (rememberedCallback0 === Composer.Companion.Empty) {
                rememberedCallback0 = { }
                composer.updateRememberedValue(rememberedCallback0)
            }
            val callback0 = rememberedCallback0 as () -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728917124, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback1 = composer.rememberedValue()
            if (rememberedCallback1 === Composer.Companion.Empty) {
                rememberedCallback1 = { _: Throwable -> }
                composer.updateRememberedValue(rememberedCallback1)
            }
            val callback1 = rememberedCallback1 as (Throwable) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728918308, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback2 = composer.rememberedValue()
            if (rememberedCallback2 === Composer.Companion.Empty) {
                rememberedCallback2 = { }
                composer.updateRememberedValue(rememberedCallback2)
            }
            val callback2 = rememberedCallback2 as () -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728919620, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback3 = composer.rememberedValue()
            if (rememberedCallback3 === Composer.Companion.Empty) {
                rememberedCallback3 = { _: String -> }
                composer.updateRememberedValue(rememberedCallback3)
            }
            val callback3 = rememberedCallback3 as (String) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728920868, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback4 = composer.rememberedValue()
            if (rememberedCallback4 === Composer.Companion.Empty) {
                rememberedCallback4 = { _: BulletinComment -> }
                composer.updateRememberedValue(rememberedCallback4)
            }
            val callback4 = rememberedCallback4 as (BulletinComment) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728922253, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback5 = composer.rememberedValue()
            if (rememberedCallback5 === Composer.Companion.Empty) {
                rememberedCallback5 = { _: String, _: BulletinComment -> }
                composer.updateRememberedValue(rememberedCallback5)
            }
            val callback5 = rememberedCallback5 as (String, BulletinComment) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728923812, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback6 = composer.rememberedValue()
            if (rememberedCallback6 === Composer.Companion.Empty) {
                rememberedCallback6 = { _: List<*> -> }
                composer.updateRememberedValue(rememberedCallback6)
            }
            val callback6 = rememberedCallback6 as (List<*>) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728925252, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback7 = composer.rememberedValue()
            if (rememberedCallback7 === Composer.Companion.Empty) {
                rememberedCallback7 = { _: BulletinSurveyOption -> }
                composer.updateRememberedValue(rememberedCallback7)
            }
            val callback7 = rememberedCallback7 as (BulletinSurveyOption) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728926212, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback8 = composer.rememberedValue()
            if (rememberedCallback8 === Composer.Companion.Empty) {
                rememberedCallback8 = { _: AttachmentFile -> }
                composer.updateRememberedValue(rememberedCallback8)
            }
            val callback8 = rememberedCallback8 as (AttachmentFile) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728927204, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback9 = composer.rememberedValue()
            if (rememberedCallback9 === Composer.Companion.Empty) {
                rememberedCallback9 = { _: BulletinComment -> }
                composer.updateRememberedValue(rememberedCallback9)
            }
            val callback9 = rememberedCallback9 as (BulletinComment) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728928292, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback10 = composer.rememberedValue()
            if (rememberedCallback10 === Composer.Companion.Empty) {
                rememberedCallback10 = { _: BulletinComment -> }
                composer.updateRememberedValue(rememberedCallback10)
            }
            val callback10 = rememberedCallback10 as (BulletinComment) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728929412, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback11 = composer.rememberedValue()
            if (rememberedCallback11 === Composer.Companion.Empty) {
                rememberedCallback11 = { _: BulletinComment -> }
                composer.updateRememberedValue(rememberedCallback11)
            }
            val callback11 = rememberedCallback11 as (BulletinComment) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728930500, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback12 = composer.rememberedValue()
            if (rememberedCallback12 === Composer.Companion.Empty) {
                rememberedCallback12 = { _: String -> }
                composer.updateRememberedValue(rememberedCallback12)
            }
            val callback12 = rememberedCallback12 as (String) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728931603, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback13 = composer.rememberedValue()
            if (rememberedCallback13 === Composer.Companion.Empty) {
                // The four parameter types must match the cast below.
                rememberedCallback13 = { _: String, _: List<*>, _: List<*>, _: BulletinCommentId? -> }
                composer.updateRememberedValue(rememberedCallback13)
            }
            val callback13 = rememberedCallback13 as (String, List<*>, List<*>, BulletinCommentId?) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728933092, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback14 = composer.rememberedValue()
            if (rememberedCallback14 === Composer.Companion.Empty) {
                rememberedCallback14 = { }
                composer.updateRememberedValue(rememberedCallback14)
            }
            val callback14 = rememberedCallback14 as () -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728934276, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback15 = composer.rememberedValue()
            if (rememberedCallback15 === Composer.Companion.Empty) {
                rememberedCallback15 = { _: String -> }
                composer.updateRememberedValue(rememberedCallback15)
            }
            val callback15 = rememberedCallback15 as (String) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728935780, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback16 = composer.rememberedValue()
            if (rememberedCallback16 === Composer.Companion.Empty) {
                rememberedCallback16 = { _: String -> }
                composer.updateRememberedValue(rememberedCallback16)
            }
            val callback16 = rememberedCallback16 as (String) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728936964, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback17 = composer.rememberedValue()
            if (rememberedCallback17 === Composer.Companion.Empty) {
                rememberedCallback17 = { _: Member -> }
                composer.updateRememberedValue(rememberedCallback17)
            }
            val callback17 = rememberedCallback17 as (Member) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728938244, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback18 = composer.rememberedValue()
            if (rememberedCallback18 === Composer.Companion.Empty) {
                rememberedCallback18 = { _: Member -> }
                composer.updateRememberedValue(rememberedCallback18)
            }
            val callback18 = rememberedCallback18 as (Member) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728939620, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback19 = composer.rememberedValue()
            if (rememberedCallback19 === Composer.Companion.Empty) {
                rememberedCallback19 = { _: Boolean -> }
                composer.updateRememberedValue(rememberedCallback19)
            }
            val callback19 = rememberedCallback19 as (Boolean) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728940676, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback20 = composer.rememberedValue()
            if (rememberedCallback20 === Composer.Companion.Empty) {
                rememberedCallback20 = { _: BulletinTopicDetail -> }
                composer.updateRememberedValue(rememberedCallback20)
            }
            val callback20 = rememberedCallback20 as (BulletinTopicDetail) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728942116, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback21 = composer.rememberedValue()
            if (rememberedCallback21 === Composer.Companion.Empty) {
                rememberedCallback21 = { }
                composer.updateRememberedValue(rememberedCallback21)
            }
            val callback21 = rememberedCallback21 as () -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728943044, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback22 = composer.rememberedValue()
            if (rememberedCallback22 === Composer.Companion.Empty) {
                rememberedCallback22 = { _: URL -> }
                composer.updateRememberedValue(rememberedCallback22)
            }
            val callback22 = rememberedCallback22 as (URL) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 728944164, "CC(remember):BulletinDetail.kt#9igjgp")
            var rememberedCallback23 = composer.rememberedValue()
            if (rememberedCallback23 === Composer.Companion.Empty) {
                rememberedCallback23 = { _: String -> }
                composer.updateRememberedValue(rememberedCallback23)
            }
            val callback23 = rememberedCallback23 as (String) -> Unit
            // This closes the last remember group. The screen call that follows uses the same
            // later words and default masks as the other previews.
            sourceInformationMarkerEnd(composer)
            // The last five parameters use their defaults (default mask 7936).
            BulletinDetailScreen(
                uiState, "", false, items, null, favours, emptyList<AttachedFile>(), "", emptyList(), emptyList(), null,
                false, true, true, snackbarHostState, callback0, callback1, callback2, callback3, callback4, callback5,
                callback6, callback7, callback8, callback9, callback10, callback11, callback12, callback13,
                callback14, callback15, callback16, callback17, callback18, callback19, callback20, callback21,
                callback22, callback23, null, null, null, null, null, composer,
                ((LazyPagingItems.`$stable` or UiBulletinComment.`$stable`) shl 9) or 0x36db61b6,
                920350134, 920350134, 115043766, 0, 0, 7936,
            )
            // This end pairs with the start at the top of this branch.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the remembered snackbar state and the callbacks in their slots.
            composer.skipToGroupEnd()
        }
        Unit
    } as Function2<Composer, Int, Unit>
}
