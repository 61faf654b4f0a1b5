package me.hgj.jetpackmvvm.demo.app.network.stateCallback

import me.hgj.jetpackmvvm.network.AppException

/** One page of a paged list request, as the screens' list observers read it. */
class ListDataUiState<T>(
    val isSuccess: Boolean,
    errMessage: AppException? = null,
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    listData: List<T> = ArrayList()
) {
    val error: AppException = errMessage ?: AppException(0, "")
    val listData: ArrayList<T> = ArrayList(listData)
}
