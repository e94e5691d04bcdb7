package com.moanes.dynamicstringlist;

/**
 * Stand-in for the dynamic string list's callback (com.moanes.dynamicstringlist, no published
 * artifact found): the app registers one and calls none of its methods, so it declares none.
 */
public interface DynamicStringListCallback {
}
