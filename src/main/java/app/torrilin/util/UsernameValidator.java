package app.torrilin.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UsernameValidator {

    private boolean valid;
    private String username;

    /**Removes all whitespace from the input, then checks that it is 4 to 16 characters long,
     * starts with a letter and otherwise only contains letters, digits, '_', '.' or '-'.*/
    public UsernameValidator(String username) {
        // Example: " ab c1" becomes "abc1", which is valid.
        this.username = username.replaceAll("\\s","");
        validate();
    }

    private void validate() {
        // A leading letter plus 3 to 15 more gives 4 to 16 characters; \\w already covers '_'.
        Pattern p = Pattern.compile("[A-Za-z](\\w|_|\\.|-){3,15}");
        Matcher m = p.matcher(username);

        if (m.matches()) valid = true;
        else valid = false;
    }

    public boolean isValid() {
        return valid;
    }

    public String getUsername(){
        return username;
    }


}
