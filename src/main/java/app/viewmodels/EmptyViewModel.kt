/*
 * A BasePresenter constructed with 0 that adds no members of its own.
 */
package app.viewmodels

import base.BasePresenter

class EmptyViewModel : BasePresenter(0)
