/*
 * Factory type for RegistryAlarmsWorker objects, created from a Context and WorkerParameters.
 */
package com.cybozu.garoon.mobile.worker.alarm;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface RegistryAlarmsWorker_AssistedFactory extends WorkerAssistedFactory<RegistryAlarmsWorker> {
}
