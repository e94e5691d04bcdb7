/*
 * Loads pages of school fee listings from SchoolApi for the Fees screen and turns each page into
 * per-school price groups shown by the screen's adapter. The filter fields and page are set from
 * outside before loadFees is called. loadFees redraws the filter tags, logs the filter to Firebase
 * Analytics on the first page, then subscribes to the request. The response updates totalPages,
 * which FeesScrollListener compares with page to decide whether to fetch more. updateFilterUi
 * switches the screen between content and no-connection states.
 */
package fees;

import android.content.Context;
import android.os.Bundle;

import co.hkm.soltag.TagContainerLayout;

import com.mellanix.easyschoolwebsite.app.ApplicationClass;
import com.mellanix.easyschoolwebsite.data.model.InstitutesPriceDataPojo;
import com.mellanix.easyschoolwebsite.data.model.InstitutesPricePojo;
import com.mellanix.easyschoolwebsite.data.model.SchoolFee;
import com.mellanix.easyschoolwebsite.data.model.base.BasePagination;
import com.mellanix.easyschoolwebsite.ui.fees.Fees;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.notification2.UnreadCountViewModel;
import school.api.SchoolApi;
import base.BasePresenter;
import callback.ResultCallback;
import diagnostics.NetworkUtils;
import toast.ToastUtils;
import feeslist.FeesView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FeesPresenter extends BasePresenter {
    public SchoolApi api;
    public FirebaseAnalytics analytics;
    public String cityId;
    public String districtId;
    /**
     * Current page number, starting at 1; it is sent with each request and raised by the scroll
     * listener before the next page is requested.
     */
    public int page = 1;
    public String schoolLevel;
    public String sortBy;
    public String orderBy;
    /**
     * Last page reported by the most recent response; starting at 1 means page 1 < 1 is false, so
     * no further page is fetched before a first response arrives.
     */
    public int totalPages = 1;
    /**
     * Filter labels redrawn as tags on every loadFees call; starts empty.
     */
    public List<String> tags;
    public UnreadCountViewModel dataSource;
    public FeesView view;

    public FeesPresenter(Context context, FeesView view, UnreadCountViewModel unreadCountViewModel, SchoolApi api) {
        super(1);
        this.view = view;
        this.dataSource = unreadCountViewModel;
        this.api = api;
        this.tags = new ArrayList();
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * The view must be the Fees screen, since every access casts it to Fees. Each call appends the
     * returned rows to the screen's list rather than replacing them, so starting a filter from
     * scratch needs institutes cleared and page set back to 1 before the call.
     */
    public void loadFees() {
        ((Fees) this.view).showLoading();
        FeesView feesView = this.view;
        List<String> list = this.tags;
        TagContainerLayout tagContainerLayout = ((Fees) feesView).tagview;
        // Existing tags and child views are removed before the current tags are added again, so
        // repeated calls do not duplicate them.
        if (tagContainerLayout != null) {
            tagContainerLayout.removeAllTags();
            tagContainerLayout.removeAllViews();
            tagContainerLayout.postInvalidate();
        }
        for (int i = 0; i < list.size(); i++) {
            ((Fees) feesView).tagview.addTag(list.get(i));
        }
        // The filter is logged only when the first page is requested
        if (1 == this.page) {
            Bundle bundle = new Bundle();
            if (this.cityId != null) {
                // Integer.parseInt requires cityId and districtId to be numeric when set;
                // otherwise it throws NumberFormatException before any request is made.
                bundle.putInt("city_id", Integer.parseInt(this.cityId));
            }
            if (this.districtId != null) {
                bundle.putInt("district_id", Integer.parseInt(this.districtId));
            }
            bundle.putString("sort_by", this.sortBy);
            bundle.putString("order_by", this.orderBy);
            bundle.putString("school_level", this.schoolLevel);
            this.analytics.logEvent("fees_filter", bundle);
        }
        // Null city, district and school level are sent as empty strings through Objects.toString,
        // while sortBy and orderBy are passed as they are, null included.
        subscribe(this.api.getSchoolFees(this.page, Objects.toString(this.cityId, ""), Objects.toString(this.districtId, ""), Objects.toString(this.schoolLevel, ""), this.sortBy, this.orderBy), new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                BasePagination basePagination = (BasePagination) obj;
                // totalPages comes from the response's last page, which lets the scroll listener
                // stop once page reaches it.
                FeesPresenter.this.totalPages = basePagination.getLastPage();
                ArrayList<InstitutesPriceDataPojo> arrayList = new ArrayList<>();
                // The response data is a map whose values are lists of SchoolFee; each entry
                // becomes one school group whose price list holds one item per fee.
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) basePagination.getData()).entrySet()) {
                    List list = (List) entry.getValue();
                    InstitutesPriceDataPojo institutesPriceDataPojo = new InstitutesPriceDataPojo();
                    ArrayList arrayList2 = new ArrayList();
                    for (int i = 0; i < list.size(); i++) {
                        SchoolFee schoolFee = (SchoolFee) list.get(i);
                        InstitutesPricePojo institutesPricePojo = new InstitutesPricePojo();
                        // Fee names follow the locale flag, English when it is true and Arabic
                        // otherwise, and the group name follows the same choice.
                        if (ApplicationClass.localeManager.getLocaleManager()) {
                            institutesPricePojo.setName(schoolFee.getNameEn());
                            institutesPriceDataPojo.name = schoolFee.getSchoolNameEn();
                        } else {
                            institutesPricePojo.setName(schoolFee.getNameAr());
                            institutesPriceDataPojo.name = schoolFee.getSchoolNameAr();
                        }
                        institutesPricePojo.setUnit(schoolFee.getUnit());
                        institutesPricePojo.setAmount(String.valueOf(schoolFee.getAmount()));
                        // Group name, image and slug are overwritten by each fee, so the last fee
                        // in the list sets them; an empty list leaves them unset while the group
                        // is still added.
                        institutesPriceDataPojo.image = schoolFee.getLogo();
                        institutesPriceDataPojo.slug = schoolFee.getSlugEn();
                        arrayList2.add(institutesPricePojo);
                    }
                    institutesPriceDataPojo.pricelist = arrayList2;
                    arrayList.add(institutesPriceDataPojo);
                }
                Fees fees = (Fees) FeesPresenter.this.view;
                // Rows are appended to those of earlier pages before the adapter is told the whole
                // data set changed.
                fees.institutes.addAll(arrayList);
                fees.feesAdapter.notifyDataSetChanged();
                // Only this page's result decides the placeholder: 0 is View.VISIBLE and 8 is
                // View.GONE, so a later page with no entries shows the no-data view even though
                // earlier rows remain.
                if (arrayList.isEmpty()) {
                    ((Fees) FeesPresenter.this.view).no_data.setVisibility(0);
                } else {
                    ((Fees) FeesPresenter.this.view).no_data.setVisibility(8);
                }
                ((Fees) FeesPresenter.this.view).progressDialog.dismiss();
            }

            @Override
            public void onError(String str) {
                ((Fees) FeesPresenter.this.view).progressDialog.dismiss();
                // Errors dismiss the progress dialog and show the message; page and totalPages
                // keep their current values.
                ToastUtils.error(((Fees) FeesPresenter.this.view).getContext(), str, 0).show();
            }
        });
    }

    /**
     * Shows content and the filter button when NetworkUtils reports a connection, and the
     * no-connection state with the button hidden otherwise.
     */
    public void updateFilterUi() {
        if (NetworkUtils.isConnected()) {
            ((Fees) this.view).showContent();
            ((Fees) this.view).filter_fab.show();
            return;
        }
        ((Fees) this.view).showNoConnection();
        ((Fees) this.view).filter_fab.hide();
    }
}
