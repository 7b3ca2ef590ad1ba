/*
 * Static length checks: a phone passes with 10 or more characters, a password with 7 or more; null
 * fails.
 */
package anthropic.trueguide.academic.student;

public class Validation {
    public static boolean isValidMobile(String phone) {
        if(phone != null && phone.length() > 9)
            return true;
        return false;

    }

    public static boolean isValidPassword(String password) {
        if(password != null && password.length() > 6)
            return true;
        return false;

    }
}
