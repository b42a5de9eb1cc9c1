/*
 * Supplies a task queue and an event bus to dependents.
 */
package app.di

import service.EventBus
import service.TaskQueue

internal interface ServiceProvider {
    fun provideTaskQueue() : TaskQueue

    fun provideEventBus() : EventBus
}
