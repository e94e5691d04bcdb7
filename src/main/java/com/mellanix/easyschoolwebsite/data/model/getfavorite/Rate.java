package com.mellanix.easyschoolwebsite.data.model.getfavorite;

import ve.b_2;

/**
 * A primitive double, so it reads 0.0 when unset and is never null.
 */
public class Rate {
    @b_2("school")
    private double school;
}
