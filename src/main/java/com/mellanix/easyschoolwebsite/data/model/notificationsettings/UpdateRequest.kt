/*
 * Bundles option changes and period changes, as RequestItem and RequestPeriods lists, into one
 * body.
 */
package com.mellanix.easyschoolwebsite.data.model.notificationsettings

data class UpdateRequest(

    val items: ArrayList<RequestItem>,

    val periods: ArrayList<RequestPeriods>

)
