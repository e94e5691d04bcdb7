/*
 * Carries an option id with a value typed Any, for an UpdateRequest.
 */
package com.mellanix.easyschoolwebsite.data.model.notificationsettings

data class RequestItem(

    var id:Int,

    var value:Any

)
