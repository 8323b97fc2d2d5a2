package com.bribetra.dot.camera2

/**
 * Executes tasks.
 */
interface TaskExecutor {

    /**
     * Executes the given command.
     */
    fun execute(command: Runnable)

}
