package com.obterel.mscope.data

/**
 * A generic class that holds either a value or an exception.
 */
sealed class Result<out T : Any> {

    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()

    /**
     * No else branch is needed while the class is sealed with only these two subclasses. Adding a
     * subclass stops this from compiling until it is handled.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
