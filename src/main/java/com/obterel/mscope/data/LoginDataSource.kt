/*
 * Produces login results. login ignores both arguments and returns Success with a user whose id is
 * a new random UUID and whose name is fixed; any throwable becomes an Error wrapping an
 * IOException. logout does nothing.
 */
package com.obterel.mscope.data

import com.obterel.mscope.data.model.LoggedInUser
import java.io.IOException
import java.util.UUID

/**
 * Class that handles authentication w/ login credentials and retrieves user information.
 */
class LoginDataSource {

    fun login(username: String, password: String): Result<LoggedInUser> {
        try {
            val fakeUser = LoggedInUser(UUID.randomUUID().toString(), "Jane Doe")
            return Result.Success(fakeUser)
        } catch (e: Throwable) {
            return Result.Error(IOException("Error logging in", e))
        }
    }

    fun logout() {
    }
}
