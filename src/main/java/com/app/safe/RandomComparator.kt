package com.app.safe

/**
 * Orders pairs at random, so sorting with it shuffles the list.
 */
class RandomComparator : Comparator<Pair<String, Int>> {

    private fun compareRandomly(o1: Pair<String, Int>, o2: Pair<String, Int>): Int {
        return if (Math.random() > 0.5) {
            -1
        } else {
            1
        }
    }

    override fun compare(o1: Pair<String, Int>, o2: Pair<String, Int>): Int {
        return compareRandomly(o1, o2)
    }
}
