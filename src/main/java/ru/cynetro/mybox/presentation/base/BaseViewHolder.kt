package ru.cynetro.mybox.presentation.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A view holder that also takes partial updates: payloads of type [P] rebind only what they carry
 * (see [BaseProductsAdapter.Payloads]); any other payload, or none, rebinds the whole row.
 */
abstract class BaseViewHolder<B : ViewBinding, T, P>(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

    abstract val binding: B

    private var boundItem: T? = null

    private val payloadClass: Class<*>? by lazy {
        var type: Class<*> = javaClass
        while (type.superclass != BaseViewHolder::class.java) type = type.superclass ?: return@lazy null
        when (val arg = (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.getOrNull(2)) {
            is Class<*> -> arg
            is ParameterizedType -> arg.rawType as? Class<*>
            else -> null
        }
    }

    /** The item bound last; reading it before the first bind throws. */
    val item: T
        get() = boundItem ?: throw IllegalStateException("No item bound yet")

    open fun B.onBind(item: T) {}

    open fun bindViews(binding: B, item: T) {}

    open fun bindItem(binding: B, item: T) {}

    open fun B.onBindPayload(payload: P) {}

    open fun bindPayload(binding: B, payload: P) {}

    fun bind(item: T) {
        boundItem = item
        binding.onBind(item)
        bindViews(binding, item)
        bindItem(binding, item)
    }

    /**
     * Payloads that are all of type P are applied one by one; otherwise the row is bound whole.
     */
    @Suppress("UNCHECKED_CAST")
    fun bindWithPayloads(item: T, payloads: List<Any>) {
        val typed = payloads.filter { payloadClass?.isInstance(it) == true }.map { it as P }
        if (payloads.isEmpty() || typed.size != payloads.size) {
            bind(item)
            return
        }
        boundItem = item
        typed.forEach {
            binding.onBindPayload(it)
            bindPayload(binding, it)
        }
    }

    fun bind(item: T, payloads: List<Any>) = bindWithPayloads(item, payloads)
}
