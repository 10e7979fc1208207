// Stand-in for the Kotlin extension of Firebase Dynamic Links (firebase-dynamic-links-ktx), which no
// registry here serves: Firebase.dynamicLinks gives the stand-in FirebaseDynamicLinks.
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
