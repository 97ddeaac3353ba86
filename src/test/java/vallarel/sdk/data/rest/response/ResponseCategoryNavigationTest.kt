/*
 * Checks how getCategoryNavigation builds its tree. A node with children becomes a Parent. A
 * childless node with an action becomes a Leaf with its title and sku count. A childless node
 * without an action is dropped. A tree without a title gives null.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.LoganSquare
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import vallarel.sdk.domain.entities.categorynavigation.CategoryTreeNode

class ResponseCategoryNavigationTest {

    @Test
    fun nodesWithChildrenBecomeParentsAndLeavesWithoutAnActionAreLeftOut() {
        val json = """{"category_tree": {"title": "Phones", "children": [
            {"title": "Mobile", "children": [
                {"title": "Android", "sku_count": "12", "action": {"type": "logout"}},
                {"title": "No action"}]},
            {"title": "Cases", "action": {"type": "logout"}}]}}"""
        val tree = LoganSquare.parse(json, ResponseCategoryNavigation::class.java).getCategoryNavigation()!!.category

        assertEquals("Phones", tree.title.value)
        val mobile = tree.rootNode.children[0] as CategoryTreeNode.Parent
        // Mobile lists two children, but No action has no action and is dropped, so single finds
        // only Android.
        val android = mobile.children.single() as CategoryTreeNode.Leaf
        assertEquals("Android", android.title.value)
        assertEquals("12", android.skuCount?.value)
        // Cases has no children but has an action, so it stays a Leaf directly under the root.
        assertTrue(tree.rootNode.children[1] is CategoryTreeNode.Leaf)
    }

    @Test
    fun treeWithoutTitleGivesNoNavigation() {
        val json = """{"category_tree": {"children": [{"title": "Cases", "action": {"type": "logout"}}]}}"""

        assertNull(LoganSquare.parse(json, ResponseCategoryNavigation::class.java).getCategoryNavigation())
    }
}
