package school.api

import com.mellanix.easyschoolwebsite.data.model.SchoolFee
import com.mellanix.easyschoolwebsite.data.model.base.BasePagination
import com.mellanix.easyschoolwebsite.data.model.base.BaseResponse
import http.RequestBodyFactory
import network.ApiCall
import presenter.BasePresenter

/**
 * Every method forwards its arguments to api() unchanged.
 */
class SchoolApiImpl : BasePresenter(0), SchoolApi {

    override fun submitForm(requestBody: RequestBodyFactory) =
        api().submitForm(requestBody)

    /**
     * Adds the fixed "school" argument, so callers pass only the id and rating.
     */
    override fun rateInstitute(id: Int, rating: Float) =
        api().rate(id, rating, "school")


    override fun getInstitutes(page: Int, size: Int) =
        api().getInstitutes(page, size)

    override fun getPagedInstitutes(page: Int) =
        api().getPagedInstitutes(page)

    override fun getInstituteBySlug(slug: String) =
        api().getInstituteBySlug(slug)

    override fun getSchoolFees(
        id: Int,
        keyAr: String,
        keyEn: String,
        locationKeyAr: String,
        locationKeyEn: String,
        keyAnormaly: String
    ): ApiCall<BaseResponse<BasePagination<Map<String, List<SchoolFee>>>>> =
        api().getSchoolFees(id, keyAr, keyEn, locationKeyAr, locationKeyEn, keyAnormaly)


    override fun searchSchools(keyWord: String) =
        api().searchSchools(keyWord)

    override fun getVideos(page: Int, size: Int) =
        api().getVideos(page, size)
}
