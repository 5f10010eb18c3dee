package com.obnotro.base

/**
 * A queue of dialogs shown one at a time: [add] queues a config, and the waiting config with the
 * lowest priority number whose show check passes is shown (as MainDialogScheduler orders its
 * popups). A config's [Config.dispatch], called when its dialog closes, shows the next one; a
 * config whose check fails keeps waiting and is checked again on the next add or dispatch.
 */
class DialogManager private constructor() {

    companion object {
        private val shared: DialogManager by lazy { DialogManager() }

        @JvmStatic
        fun getInstance(): DialogManager = shared
    }

    private val waiting = mutableListOf<Config<*>>()
    private var showing: Config<*>? = null

    fun add(config: Config<*>) {
        // Set before start and show, because dispatch does nothing while manager is null.
        config.manager = this
        config.start()
        waiting.add(config)
        show()
    }

    fun show() {
        // Only one dialog at a time. The rest wait until the showing config calls dispatch.
        if (showing != null) return
        // The lowest priority number wins. sortedBy is stable, so configs with equal priority come
        // in the order they were added. If every check fails, nothing is shown.
        val next = waiting.sortedBy { it.priority }.firstOrNull { it.canShow() } ?: return
        waiting.remove(next)
        showing = next
        next.show()
    }

    /** How one kind of dialog [type] is set up, shown and closed for the manager. */
    abstract class BaseType<T>(val type: T?) {
        abstract fun init(config: Config<T>?)
        abstract fun show(config: Config<T>?)
        abstract fun dismiss(config: Config<T>?)
    }

    class Config<T> private constructor(
        val baseType: BaseType<T>?,
        val priority: Int,
        private val showCheck: () -> Boolean
    ) {
        internal var manager: DialogManager? = null

        internal fun start() = baseType?.init(this)

        internal fun show() = baseType?.show(this)

        internal fun canShow() = showCheck()

        /** This dialog is done: the next waiting one is shown. */
        fun dispatch() {
            val manager = manager ?: return
            // Identity check: a dispatch from a config that is not the one showing leaves the slot
            // alone, but still tries to show the next.
            if (manager.showing === this) manager.showing = null
            manager.show()
        }

        class Builder<T> {
            private var baseType: BaseType<T>? = null
            private var priority = 0
            private var showCheck: () -> Boolean = { true }

            fun `as`(type: BaseType<T>) = apply { baseType = type }

            fun priority(priority: Int) = apply { this.priority = priority }

            fun onShowCheckListener(check: () -> Boolean) = apply { showCheck = check }

            fun build() = Config(baseType, priority, showCheck)
        }
    }
}
