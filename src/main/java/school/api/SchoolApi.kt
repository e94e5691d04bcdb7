/*
 * Declares the school calls as methods returning RxJava Observables, aliased as ApiCall. Each
 * result is wrapped in a BaseResponse. List endpoints wrap their items in BasePagination.
 */
package school.api

import com.mellanix.easyschoolwebsite.data.model.SchoolFee
import com.mellanix.easyschoolwebsite.data.model.Video
import com.mellanix.easyschoolwebsite.data.model.base.BasePagination
import com.mellanix.easyschoolwebsite.data.model.base.BaseResponse
import com.mellanix.easyschoolwebsite.data.model.edituserprofile.SchoolsAutoComplete
import com.mellanix.easyschoolwebsite.data.model.institute.Institute
import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable
import okhttp3.RequestBody
import io.reactivex.rxjava3.core.Observable as ApiCall

interface SchoolApi {

    /**
     * Takes an already built request body, so the caller encodes every form field.
     */
    fun submitForm(

        requestBody: RequestBody
    ): ApiCall<BaseResponse<String>>

    fun rateInstitute(
        id:Int,
        rating: Float
    ): ApiCall<BaseResponse<String>>

    fun getInstituteBySlug(
        slug: String
    ): ApiCall<BaseResponse<InstituteParcelable>>

    fun getPagedInstitutes(
        page: Int
    ): ApiCall<BaseResponse<BasePagination<List<Institute>>>>

    /**
     * The result is one page holding a map from String keys to lists of fees, not a flat list.
     */
    fun getSchoolFees(
        id: Int,
        keyAr: String,
        keyEn: String,
        locationKeyAr: String,
        locationKeyEn: String,
        keyAnormaly: String
    ): ApiCall<BaseResponse<BasePagination<Map<String, List<SchoolFee>>>>>

    fun searchSchools(
        keyWord: String
    ): ApiCall<BaseResponse<List<SchoolsAutoComplete>>>

    /**
     * The caller chooses both the page number and the number of videos per page.
     */
    fun getVideos(
        page:Int,
        size:Int
    ): ApiCall<BaseResponse<BasePagination<List<Video>>>>
}
