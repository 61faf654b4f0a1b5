/*
 * Wraps an optional payload as a header or non-header section item for a sectioned list.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import com.chad.library.adapter.base.entity.SectionEntity

class SubscriptionBean <T: Any>(override val isHeader: Boolean, var data: T? = null): SectionEntity
