/*
 * An institute's name, slug, image and price list, kept in public fields.
 */
package com.mellanix.easyschoolwebsite.data.model;

import java.util.List;

public class InstitutesPriceDataPojo {
    public String name,slug,image;
    public List<InstitutesPricePojo>pricelist;

}
