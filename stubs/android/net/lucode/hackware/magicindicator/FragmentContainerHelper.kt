// Stand-in for MagicIndicator's FragmentContainerHelper (not served): keeps the selected page of
// a fragment container.
package net.lucode.hackware.magicindicator

class FragmentContainerHelper {
    var selectedIndex = 0
        private set

    fun handlePageSelected(selectedIndex: Int, smooth: Boolean) {
        this.selectedIndex = selectedIndex
    }
}
