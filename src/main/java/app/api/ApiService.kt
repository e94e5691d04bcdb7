/*
 * Declares the backend's REST endpoints as a Retrofit service interface. Each method's annotations
 * give the HTTP verb, a path relative to the base URL, and how each argument goes on the wire:
 * query string, form field, multipart part or raw body. Built from ApiClient.retrofit, each call
 * carries the token and language headers, decodes JSON through Gson, and returns the RxJava
 * Observable imported as i_2, so the request runs only when something subscribes. Listing
 * endpoints return one BasePagination page per call, chosen by the page query parameter. Parameter
 * names and paths used by several annotations live in the companion object.
 */
package app.api

import com.mellanix.easyschoolwebsite.data.model.SchoolFee
import com.mellanix.easyschoolwebsite.data.model.Video
import com.mellanix.easyschoolwebsite.data.model.auth.AuthResponse
import com.mellanix.easyschoolwebsite.data.model.base.BasePagination
import com.mellanix.easyschoolwebsite.data.model.base.BaseResponse
import com.mellanix.easyschoolwebsite.data.model.base.City
import com.mellanix.easyschoolwebsite.data.model.base.Country
import com.mellanix.easyschoolwebsite.data.model.base.District
import com.mellanix.easyschoolwebsite.data.model.community.CommunityQuestion
import com.mellanix.easyschoolwebsite.data.model.edituserprofile.SchoolsAutoComplete
import com.mellanix.easyschoolwebsite.data.model.facilities.Facility
import com.mellanix.easyschoolwebsite.data.model.getfavorite.FavoriteItem
import com.mellanix.easyschoolwebsite.data.model.institute.Institute
import com.mellanix.easyschoolwebsite.data.model.institute.InstituteParcelable
import com.mellanix.easyschoolwebsite.data.model.notifcation.Notifications
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.NotificationSettings
import com.mellanix.easyschoolwebsite.data.model.notificationsettings.UpdateRequest
import com.mellanix.easyschoolwebsite.data.model.searchbyname.SearchByName
import com.mellanix.easyschoolwebsite.data.model.subjects.Subject
import com.mellanix.easyschoolwebsite.data.model.teacher.Teacher
import com.mellanix.easyschoolwebsite.data.model.userprofile.UserData
import java.util.ArrayList
import java.util.Objects
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Observable as i_2

interface ApiService {

    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's path: a base ending
     * in /api/v3/ turns this into /api/v3/main/get-facilities. A leading slash would resolve from
     * the host root instead.
     */
    @GET("main/get-facilities")
    fun getFacilities(): i_2<BaseResponse<List<Facility>>>
    /**
     * The RequestBody is sent unchanged, with no converter step, so the caller sets its media type
     * and builds its content.
     */
    @POST("features/request-edit/edit-images")
    fun requestEditImages(@Body map: RequestBody): i_2<BaseResponse<String>>
    @FormUrlEncoded
    @POST("features/request-edit/edit-params")
    fun requestEditParams(
        @Field("user_id") userId: String,
        @Field("model_type") modelType: String,
        @Field("model_id") modelId: Int,
        @Field("column_name") columnName: String,
        @Field("value") value: String
    ): i_2<BaseResponse<String>>

    /**
     * This hits the same endpoint as requestEditParams but repeats the value[] field once per
     * element. ["a","b"] is sent as value[]=a&value[]=b, and an empty list sends no value field at
     * all.
     */
    @FormUrlEncoded
    @POST("features/request-edit/edit-params")
    fun requestEditParamsList(
        @Field("user_id") userId: String,
        @Field("model_type") modelType: String,
        @Field("model_id") modelId: Int,
        @Field("column_name") columnName: String,
        @Field("value[]") values: ArrayList<String>
    ): i_2<BaseResponse<String>>

    /**
     * Schools, nurseries and universities are listed separately, but all three return the same
     * paged Institute shape.
     */
    @GET("school/get-all")
    fun getAllSchools(@Query(PAGE) page:Int): i_2<BaseResponse<BasePagination<List<Institute>>>>
    @GET("nursery/get-all")
    fun getAllNurseries(@Query(PAGE) page:Int): i_2<BaseResponse<BasePagination<List<Institute>>>>
    @GET("university/get-all")
    fun getAllUniversities(@Query(PAGE) page:Int): i_2<BaseResponse<BasePagination<List<Institute>>>>

    /**
     * No argument is nullable, so Retrofit always sends every query parameter, and an empty string
     * goes out as an empty value such as from=. The two facility lists repeat their key once per
     * element and add nothing when empty.
     */
    @GET("main/filter")
    fun filterInstitutes(
        @Query(PAGE) page: Int,
        @Query(KEY) key: String,
        @Query(FROM) from: String,
        @Query(TO) to: String,
        @Query(CITY_SLUG_EN) cityEn: String,
        @Query(CITY_SLUG_AR) cityAr: String,
        @Query(ALL_DISTRICT) allDistrict: String,
        @Query(DISTRICT_SLUG_EN) districtEn: String,
        @Query(DISTRICT_SLUG_AR) districtAr: String,
        @Query(FACILITIES_SLUGS_EN) facilitiesSlugsEn: ArrayList<String>,
        @Query(FACILITIES_SLUGS_AR) facilitiesSlugsAr: ArrayList<String>
    ): i_2<BaseResponse<BasePagination<List<Institute>>>>

    /**
     * The Firebase token is sent in the form body of the logout request.
     */
    @POST("user/logout")
    @FormUrlEncoded
    fun logout(@Field(FIREBASE_TOKEN) fToken: String): i_2<BaseResponse<String>>

    /**
     * Ids are passed as strings and repeated under school_id[]: ["3","7"] gives
     * school_id[]=3&school_id[]=7.
     */
    @GET("user/process/compare-schools")
    fun compareSchools(@Query("school_id[]") list: ArrayList<String>): i_2<BaseResponse<List<Institute>>>

    @GET("user/process/compare-nurseries")
    fun compareNurseries(@Query("nursery_id[]") list: ArrayList<String>): i_2<BaseResponse<List<Institute>>>

    @GET("nursery/get-similar")
    fun getSimilarNurseries(@Query("nursery_id") nurseryId: Int): i_2<BaseResponse<List<Institute>>>

    /**
     * Unlike the nursery and university versions, similar schools also need a district id.
     */
    @GET("school/get-similar")
    fun getSimilarSchools(
        @Query(SCHOOL_ID) schoolId: Int,
        @Query(DISTRICT_ID) districtId: Int
    ): i_2<BaseResponse<List<Institute>>>

    @GET("university/get-similar")
    fun getSimilarUniversities(@Query("university_id") universityId: Int): i_2<BaseResponse<List<Institute>>>


    /**
     * Profiles are looked up by slug_en, not by numeric id, and decode into InstituteParcelable
     * rather than Institute.
     */
    @GET("nursery/profile")
    fun getNurseryProfile(@Query("slug_en") slugEn: String): i_2<BaseResponse<InstituteParcelable>>

    @GET("school/profile")
    fun getSchoolProfile(@Query("slug_en") slugEn: String): i_2<BaseResponse<InstituteParcelable>>

    @GET("university/profile")
    fun getUniversityProfile(@Query("slug_en") slugEn: String): i_2<BaseResponse<InstituteParcelable>>

    @GET("main/auto-complete")
    fun autoCompleteSearch(@Query("keyword") keyWord: String): i_2<BaseResponse<SearchByName>>

    /**
     * This endpoint takes its search text under key, while main/auto-complete above uses keyword.
     */
    @GET("school/auto-complete")
    fun autoCompleteSchools(@Query(KEY) key: String): i_2<BaseResponse<List<SchoolsAutoComplete>>>

    @GET("pages/community/get-all-questions")
    fun getCommunityQuestions(@Query(PAGE) page: Int): i_2<BaseResponse<BasePagination<List<CommunityQuestion>>>>

    @GET("pages/community/get-question")
    fun getCommunityQuestion(
        @Query("question_id") questionId: Int
    ): i_2<BaseResponse<CommunityQuestion>>

    @FormUrlEncoded
    @POST("pages/community/add-answer")
    fun addCommunityAnswer(
        @Field("username") username: String,
        @Field("email") email: String,
        @Field("question_id") questionId: Int,
        @Field("answer") answer: String
    ): i_2<BaseResponse<String>>

    @GET("pages/text-pages/get-terms")
    fun getTerms(): i_2<BaseResponse<String>>

    @GET("pages/text-pages/get-privacy")
    fun getPrivacyPolicy(): i_2<BaseResponse<String>>

    /**
     * Every field is a non-null String, so the caller must supply a value, possibly empty, for
     * each one.
     */
    @FormUrlEncoded
    @POST("user/social-login")
    fun socialLogin(
        @Field(EMAIL) email:String,
        @Field(NAME) name:String,
        @Field( IMAGE) image:String,
        @Field(PROVIDER_ID) providerId:String,
        @Field(PROVIDER) provider:String,
        @Field(FIREBASE_TOKEN) fToken:String
    ): i_2<BaseResponse<AuthResponse>>

    /**
     * The Float rating is sent through its toString: 4.5f becomes rate=4.5 and 3f becomes
     * rate=3.0.
     */
    @FormUrlEncoded
    @POST("school/add-rate")
    fun rateSchool(
        @Field(SCHOOL_ID) schoolID:Int,
        @Field(RATE) rate:Float,
        @Field(TYPE) type:String
    ): i_2<BaseResponse<String>>

    /**
     * The first argument goes out as the nursery_id field, whatever its parameter name.
     */
    @FormUrlEncoded
    @POST("nursery/add-rate")
    fun rateNursery(
        @Field(NURSERY_ID) schoolID:Int,
        @Field(RATE) rate:Float,
        @Field(TYPE) type:String
    ): i_2<BaseResponse<String>>


    @FormUrlEncoded
    @POST("university/add-rate")
    fun rateUniversity(
        @Field("university_id") schoolID:Int,
        @Field(RATE) rate:Float,
        @Field(TYPE) type:String
    ): i_2<BaseResponse<String>>

    @FormUrlEncoded
    @POST("user/add-firebase-token")
    fun addFirebaseToken(
            @Field(FIREBASE_TOKEN) token:String
    ):i_2<BaseResponse<String>>

    /**
     * These return only numeric ids; the full favourite records come from the paged
     * get-favourite-schools and get-favourite-nurseries calls.
     */
    @GET("user/process/favourite-schools-ids")
    fun getFavouriteSchoolIds():i_2<BaseResponse<List<Int>>>

    @GET("user/process/favourite-nurseries-ids")
    fun getFavouriteNurseryIds():i_2<BaseResponse<List<Int>>>

    /**
     * Adding and deleting favourites use matching form field names, so the same id value works for
     * both calls.
     */
    @FormUrlEncoded
    @POST("user/process/add-favourite-nursery")
    fun addFavouriteNursery(
        @Field(NURSERY_ID) id:Int
    ):i_2<BaseResponse<Objects>>

    @FormUrlEncoded
    @POST("user/process/delete-favourite-nursery")
    fun deleteFavouriteNursery(
        @Field(NURSERY_ID) id:Int
    ):i_2<BaseResponse<String>>
    @FormUrlEncoded
    @POST("user/process/add-favourite-school")
    fun addFavouriteSchool(
            @Field(SCHOOL_ID) id:Int
    ):i_2<BaseResponse<Objects>>

    @FormUrlEncoded
    @POST("user/process/delete-favourite-school")
    fun deleteFavouriteSchool(
            @Field(SCHOOL_ID) id:Int
    ):i_2<BaseResponse<String>>

    /**
     * Annotation arguments must be compile-time constants, which is why these paths are private
     * const vals in the companion rather than computed strings.
     */
    @GET(COUNTRY_GET_ALL)
    fun getCountries()
    : i_2<BaseResponse<List<Country>>>

    @GET(CITY_GET_ALL)
    fun getCities(@Query("country_id") countryID: Int)
    : i_2<BaseResponse<List<City>>>

    @GET(DISTRICT_GET_ALL)
    fun getDistricts(@Query("city_id") cityID: Int)
    : i_2<BaseResponse<List<District>>>

    @GET(SUBJECT_GET_ALL)
    fun getSubjects()
    : i_2<BaseResponse<List<Subject>>>

    @GET(TEACHER_GET_ALL)
    fun getAllTeachers(@Query(PAGE) page:Int)
    : i_2<BaseResponse<BasePagination<List<Teacher>>>>

    @FormUrlEncoded
    @POST(FORGET_PASSWORD)
    fun forgetPassword(@Field("email") email:String)
    : i_2<BaseResponse<String>>

    @GET(TEACHER_SHOW_PROFILE)
    fun getTeacherProfile(@Query("teacher_id") teacherId: Int)
    : i_2<BaseResponse<Teacher>>

    @GET(USER_SHOW_PROFILE)
    fun getUserProfile()
    : i_2<BaseResponse<UserData>>

    @GET(NOTIFICATION_GET_ALL)
    fun getAllNotifications(@Query(PAGE) page: Int)
    : i_2<BaseResponse<BasePagination<List<Notifications>>>>

    @GET("user/notification/total-unread-notification")
    fun getUnreadNotificationCount()
    : i_2<BaseResponse<Int>>

    /**
     * The POST declares no body, so Retrofit sends an empty request body.
     */
    @POST("user/notification/mark-as-read")
    fun markNotificationsAsRead()
    : i_2<BaseResponse<String>>

    /**
     * The argument is sent as the query parameter id.
     */
    @GET("user/notification/get")
    fun getNotification(@Query("id") userID:String)
    : i_2<BaseResponse<String>>

    @GET("user/notification/get-notification-setting")
    fun getNotificationSettings()
    : i_2<BaseResponse<NotificationSettings>>

    /**
     * The UpdateRequest object is serialised to a JSON body by the converter registered on the
     * Retrofit instance.
     */
    @POST("user/notification/update-notification-setting")
    fun updateNotificationSettings(
        @Body state: UpdateRequest
    ) : i_2<BaseResponse<String>>

    @GET("school/get-videos")
    fun getSchoolVideos(
        @Query(SCHOOL_ID) schoolId:Int,
        @Query(PAGE) page:Int
    ): i_2<BaseResponse<BasePagination<List<Video>>>>

    @FormUrlEncoded
    @POST("pages/community/ask-question")
    fun askCommunityQuestion(
        @Field("username") username:String,
        @Field("email")email: String,
        @Field("question") question:String
    ):i_2<BaseResponse<String>>


    @FormUrlEncoded
    @POST("user/login")
    fun login(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("firebase_token") firebaseToken: String
    ): i_2<BaseResponse<AuthResponse>>

    @FormUrlEncoded
    @POST("user/change-password")
    fun changePassword(
        @Field("old_password") oldPassword: String,
        @Field("new_password") newPassword: String,
        @Field("confirm_password") confirmPassword: String
    ): i_2<BaseResponse<String>>

    @Multipart
    @POST("user/register")
    fun register(
        @Part filePart: MultipartBody.Part,
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>
    ): i_2<BaseResponse<AuthResponse>>

    @Multipart
    @POST("user/process/edit")
    fun editProfile(
        @Part filePart: MultipartBody.Part,
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>
    ): i_2<BaseResponse<UserData>>

    /**
     * The create endpoints for nurseries, universities and schools take a prebuilt raw body, like
     * requestEditImages.
     */
    @POST("nursery/create")
    fun createNursery(@Body map: RequestBody): i_2<BaseResponse<String>>

    @POST("university/create")
    fun createUniversity(@Body map: RequestBody): i_2<BaseResponse<String>>

    @POST("school/create")
    fun createSchool(@Body map: RequestBody): i_2<BaseResponse<String>>

    @Multipart
    @POST("teacher/create")
    fun createTeacher(
        @Part img: MultipartBody.Part?,
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>
    ): i_2<BaseResponse<String>>

    @GET("user/process/get-favourite-nurseries")
    fun getFavouriteNurseries(
        @Query(PAGE) page:Int
    ):i_2<BaseResponse<BasePagination<List<FavoriteItem>>>>

    @GET("user/process/get-favourite-schools")
    fun getFavouriteSchools(
        @Query(PAGE) page:Int
    ):i_2<BaseResponse<BasePagination<List<FavoriteItem>>>>

    /**
     * Every filter is a non-null String and always sent, with an empty string going out as an
     * empty value such as city_id=. Each page decodes as a map from a string key to that key's
     * list of fees.
     */
    @GET("school/get-fees")
    fun getSchoolFees(
            @Query(PAGE) page:Int,
            @Query(CITY_ID) cityId:String,
            @Query(DISTRICT_ID) districtId:String,
            @Query(SCHOOL_LEVEL) schoolGrade:String,
            @Query(COLUMN) column:String,
            @Query(ORDER_BY) order: String,
    ): i_2<BaseResponse<BasePagination<Map<String, List<SchoolFee>>>>>

    /**
     * These names are sent byte for byte. Changing any text here changes what the server receives
     * for every method that uses the constant.
     */
    companion object {
        private const val KEY            = "key"
        private const val CITY_ID        = "city_id"
        private const val DISTRICT_ID    = "district_id"
        private const val SCHOOL_LEVEL   = "school_level"
        private const val PAGE           = "page"
        private const val ALL_DISTRICT   = "all_district"
        private const val ORDER_BY       = "order_by"
        private const val COLUMN         = "column"
        private const val FROM           = "from"
        private const val TO             = "to"
        private const val CITY_SLUG_AR   = "city_slug_ar"
        private const val CITY_SLUG_EN   = "city_slug_en"
        private const val DISTRICT_SLUG_AR = "district_slug_ar"
        private const val DISTRICT_SLUG_EN = "district_slug_en"
        // The trailing [] belongs to the key itself, and Retrofit repeats the key once per list
        // element.
        private const val FACILITIES_SLUGS_EN = "facility_valus_slug_en[]"
        private const val FACILITIES_SLUGS_AR = "facility_valus_slug_ar[]"


        // Like the literal paths above, these have no leading slash, so they resolve under the
        // base URL's path.
        private const val NOTIFICATION_GET_ALL = "user/notification/get-all"
        private const val FORGET_PASSWORD = "user/forget-password"
        private const val TEACHER_GET_ALL = "teacher/get-all"

        private const val SUBJECT_GET_ALL = "teacher/get-subjects"
        private const val DISTRICT_GET_ALL = "main/get-districts"
        private const val CITY_GET_ALL = "main/get-cities"
        private const val COUNTRY_GET_ALL = "main/get-countries"
        private const val IMAGE = "image"
        private const val PROVIDER = "provider"
        private const val PROVIDER_ID = "provider_id"
        private const val FIREBASE_TOKEN = "firebase_token"
        private const val EMAIL = "email"
        private const val NAME = "name"
        private const val SCHOOL_ID = "school_id"
        private const val NURSERY_ID = "nursery_id"
        private const val RATE = "rate"
        private const val TYPE = "type"
        private const val USER_SHOW_PROFILE = "user/process/profile"
        private const val TEACHER_SHOW_PROFILE = "teacher/profile"
    }
}
