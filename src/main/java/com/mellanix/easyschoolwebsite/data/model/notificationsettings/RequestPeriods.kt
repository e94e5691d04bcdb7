/*
 * Describes a period change for one subject: a value typed Any plus a type string.
 */
package com.mellanix.easyschoolwebsite.data.model.notificationsettings

data class RequestPeriods(

    val subject_id:Int,
    val value:Any,

    val type:String

)
