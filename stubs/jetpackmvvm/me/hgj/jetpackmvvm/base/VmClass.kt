// Part of the JetpackMvvm stand-in: finds the ViewModel class given as the first type argument of a base class.
package me.hgj.jetpackmvvm.base

import java.lang.reflect.ParameterizedType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

@Suppress("UNCHECKED_CAST")
internal fun <VM> viewModelClass(owner: Any): Class<VM> {
    var c: Class<*>? = owner.javaClass
    while (c != null) {
        val type = c.genericSuperclass
        if (type is ParameterizedType) {
            val arg = type.actualTypeArguments[0]
            if (arg is Class<*> && BaseViewModel::class.java.isAssignableFrom(arg)) return arg as Class<VM>
        }
        c = c.superclass
    }
    throw IllegalStateException("no ViewModel type argument on ${owner.javaClass}")
}
