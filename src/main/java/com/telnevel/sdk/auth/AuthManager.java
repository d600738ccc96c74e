/*
 * Holds the signed-in profile in one static field for the whole process. UserProfileTask sets it,
 * and logout paths set it back to null, which makes hasSignedIn false.
 */
package com.telnevel.sdk.auth;

import com.telnevel.sdk.UserProfile;

public class AuthManager {
    private static UserProfile currentUser ;
    public static UserProfile getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(UserProfile currentUser) {
        AuthManager.currentUser = currentUser;
    }

    public static boolean hasSignedIn() {
        if(currentUser!=null) {
            return true;
        }
        return false;
    }

    /**
     * Each call builds a new DefaultAuthable; nothing is cached.
     */
    public static Authable getAuthable() {
        return new DefaultAuthable();
    }
}
