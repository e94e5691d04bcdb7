/*
 * Wraps a titled Setting list as an ExpandableGroup for the expandable RecyclerView library's
 * adapters.
 */
package com.mellanix.easyschoolwebsite.data.model.notificationsettings.expandable

import com.mellanix.easyschoolwebsite.data.model.notificationsettings.Setting

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class ExpandableSetting(title : String, settings : List<Setting>) : ExpandableGroup<Setting>(title, settings)
