/*
 * Holds the facilities view and the API service, and converts a Facility's values into
 * KeyPairBoolData items for the multi-select spinners.
 */
package app.facilities;

import api.ApiService;

import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.facilities.Facility;
import com.mellanix.easyschoolwebsite.data.model.facilities.FacilityValue;

import java.util.ArrayList;
import java.util.List;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;

import base.BasePresenter;

public class FacilitiesPresenter extends BasePresenter {
   public FacilitiesView view;
   public ApiService listener;

   public FacilitiesPresenter(FacilitiesView view, ApiService listener) {
      super(1);
      this.view = view;
      this.listener = listener;
   }

   // Turns a facility's values into spinner items, named in the current app language.
   public static List toItems(FacilitiesPresenter presenter, Facility data) {
      // A facility with no values gives an empty list. The presenter argument is not read.
      List items = new ArrayList<>();
      for (FacilityValue e : data.getFacilityValues()) {
         KeyPairBoolData item = new KeyPairBoolData();
         item.id = e.getId().intValue();
         // The language is checked per value: the display name is used in English, the Arabic name
         // otherwise. Items keep the order returned by getFacilityValues.
         if (ApplicationClass.localeManager.isEnglish()) {
            item.name = e.getDisplayName();
         } else {
            item.name = e.getNameAr();
         }

         items.add(item);
      }

      return items;
   }
}
