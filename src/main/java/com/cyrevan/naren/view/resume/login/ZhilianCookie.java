/*
 * Holds one name and value pair read from the login reply's cookies array.
 */
package com.cyrevan.naren.view.resume.login;

public class ZhilianCookie {
    public String name;
    public String value;
}
