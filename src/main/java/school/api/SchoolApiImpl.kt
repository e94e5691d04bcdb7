/*
 * Implements SchoolApi by passing each call straight to the client returned by the inherited
 * api(). It renames the calls but transforms no arguments or results. rateInstitute is the one
 * exception, because it adds a fixed type string.
 */
package school.api

import com.mellanix.easyschoolwebsite.data.model.SchoolFee
import com.mellanix.easyschoolwebsite.data.model.base.BasePagination
import com.mellanix.easyschoolwebsite.data.model.base.BaseResponse
import okhttp3.RequestBody
import io.reactivex.rxjava3.core.Observable as ApiCall
import base.BasePresenter

class SchoolApiImpl : BasePresenter(0), SchoolApi {

    override fun submitForm(requestBody: RequestBody) =
        api().createSchool(requestBody)

    /**
     * The fixed "school" is passed as the third argument to rateSchool.
     */
    override fun rateInstitute(id: Int, rating: Float) =
        api().rateSchool(id, rating, "school")


    override fun getPagedInstitutes(page: Int) =
        api().getAllSchools(page)

    override fun getInstituteBySlug(slug: String) =
        api().getSchoolProfile(slug)

    /**
     * Only this override states its return type. The others take theirs from the matching api()
     * call.
     */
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
        api().autoCompleteSchools(keyWord)

    override fun getVideos(page: Int, size: Int) =
        api().getSchoolVideos(page, size)
}
