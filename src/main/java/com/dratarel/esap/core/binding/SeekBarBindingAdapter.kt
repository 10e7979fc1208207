package com.dratarel.esap.core.binding

// Built without a lifecycle, so construction always fails.
class SeekBarBindingAdapter protected constructor() : LifecycleBindingAdapter(null!!)
