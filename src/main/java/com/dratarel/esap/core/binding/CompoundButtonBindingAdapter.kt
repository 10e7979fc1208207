package com.dratarel.esap.core.binding

// Built without a lifecycle, so construction always fails.
class CompoundButtonBindingAdapter protected constructor() : LifecycleBindingAdapter(null!!)
