package com.briritra.live.base

/** A plain screen of the app's business pages. */
open class BusinessActivity : BaseActivity()
