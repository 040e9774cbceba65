// Stand-in for the consent SDK's com.usercentrics.tcf.core.model.SortedSet (not served here): the ordered id set that
// the TCF publisher-restriction code keeps per restriction, held in `a`.
package com.usercentrics.tcf.core.model

import java.util.TreeSet

class SortedSet<T : Comparable<T>>(val a: java.util.SortedSet<T> = TreeSet())
