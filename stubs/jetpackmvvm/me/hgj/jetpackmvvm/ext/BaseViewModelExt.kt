// Stand-in for JetpackMvvm me.hgj.jetpackmvvm.ext (request / requestNoCheck / parseState): runs a suspend request
// in viewModelScope and turns its answer into ResultState or success/error callbacks.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.activity.BaseVmActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.state.ResultState
import org.json.JSONException
import retrofit2.HttpException

private const val LOADING = "Loading..."

/** A thrown failure as an AppException: HTTP status, 1001 unreadable answer, 1002 network, 1000 other. */
private fun Throwable.toAppException(): AppException = when (this) {
    is AppException -> this
    is HttpException -> AppException(code(), message(), throwable = this)
    is JsonParseException, is JSONException -> AppException(1001, message, throwable = this)
    is IOException -> AppException(1002, message, throwable = this)
    else -> AppException(1000, message, throwable = this)
}

private fun <T> BaseResponse<T>.toResultState(): ResultState<T> =
    if (isSucces()) ResultState.Success(getResponseData())
    else ResultState.Error(AppException(getResponseCode(), getResponseMsg()))

/** Posts Loading (if isShowDialog), then Success(data) or Error(AppException) to [result]. */
@Suppress("UNCHECKED_CAST") // the services declare their data (and list items) nullable; a success carries it as the screen's type
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<*>,
    result: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = LOADING
): Job {
    return viewModelScope.launch {
        if (isShowDialog) result.value = ResultState.Loading(loadingMessage)
        result.value = try {
            (block() as BaseResponse<T>).toResultState()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ResultState.Error(e.toAppException())
        }
    }
}

/** Calls [success] with the data of a successful answer, [error] otherwise; loading goes through loadingChange. */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = LOADING
): Job = requestNoCheck(block, {
    if (it.isSucces()) success(it.getResponseData())
    else throw AppException(it.getResponseCode(), it.getResponseMsg())
}, error, isShowDialog, loadingMessage)

/** Calls [success] with whatever [block] returns, [error] if it (or success) throws. */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = LOADING
): Job {
    return viewModelScope.launch {
        if (isShowDialog) loadingChange.showDialog.value = loadingMessage
        try {
            success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            error(e.toAppException())
        } finally {
            if (isShowDialog) loadingChange.dismissDialog.value = false
        }
    }
}

/** Loading: onLoading or showLoading; Success/Error: dismissLoading, then onSuccess / onError. */
fun <T> BaseVmActivity<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = dispatch(resultState, onSuccess, onError, onLoading ?: { showLoading((resultState as ResultState.Loading).loadingMessage) }, ::dismissLoading)

fun <T> BaseVmFragment<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = dispatch(resultState, onSuccess, onError, onLoading ?: { showLoading((resultState as ResultState.Loading).loadingMessage) }, ::dismissLoading)

/** The same without a screen: no loading dialog to show or dismiss. */
fun <T> ResultState<T>.parseState(
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = dispatch(this, onSuccess, onError, onLoading ?: {}, {})

private fun <T> dispatch(
    state: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)?,
    onLoading: () -> Unit,
    dismiss: () -> Unit
) {
    when (state) {
        is ResultState.Loading -> onLoading()
        is ResultState.Success -> {
            dismiss()
            onSuccess(state.data)
        }
        is ResultState.Error -> {
            dismiss()
            onError?.invoke(state.error)
        }
    }
}
