/*
 * Lists the four kinds of institution that the app distinguishes.
 */
package com.mellanix.easyschoolwebsite.utilities;

public enum InstitutionType {
    SCHOOL,
    NURSERY,
    TEACHER,
    UNI
}
