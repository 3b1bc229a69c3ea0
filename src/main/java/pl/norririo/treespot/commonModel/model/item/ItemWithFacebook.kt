/*
 * Maps one database row from a cursor into ItemWithFacebook, column by column. It also provides an
 * ItemSqlBuilder subclass whose withAll keeps the subclass type, so calls can still be chained on
 * it.
 */
package pl.norririo.treespot.commonModel.model.item

import java.util.Date
import pl.norririo.framework.guide.repository.ItemConverter
import pl.norririo.framework.guide.repository.dateOrNull
import pl.norririo.framework.guide.repository.doubleOrNull
import pl.norririo.framework.guide.repository.int
import pl.norririo.framework.guide.repository.intOrNull
import pl.norririo.framework.guide.repository.string
import pl.norririo.framework.guide.repository.stringOrNull
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.treespot.guideCommon.multimedia.MultimediaId

/**
 * One item row with every column, the Facebook page among them.
 */
data class ItemWithFacebook(
    val id: Int,
    val name: String,
    val categoryId: Int,
    val photoId: MultimediaId?,
    val latitude: Double,
    val longitude: Double,
    val address: String,
    val postalCode: String,
    val city: String,
    val customAttributes: String?,
    val description: String,
    val www: String,
    val email: String,
    val phone: String,
    val recommended: Int,
    val isInPlanner: Boolean,
    val dateAdd: Date?,
    val dateModify: Date?,
    val facebookUrl: String,
    val dateStart: Date?,
    val dateEnd: Date?,
)

class ItemWithFacebookConverter : ItemConverter<ItemWithFacebook> {
    override fun convert(cursor: android.database.Cursor) = with(cursor) {
        // Arguments are positional and must follow the data class's parameter order. A missing
        // latitude or longitude becomes 0.0, and a null photo stays null. is_in_planner is true
        // only for 1, so 0 or 2 give false.
        ItemWithFacebook(
            int("id"), string("name"), int("category_id"), intOrNull("photo")?.let(::MultimediaId),
            doubleOrNull("latitude") ?: 0.0, doubleOrNull("longitude") ?: 0.0, string("address"), string("postal_code"),
            string("city"), stringOrNull("custom_attributes"), string("description"), string("www"), string("email"),
            string("phone"), int("recommended"), int("is_in_planner") == 1, dateOrNull("date_add"),
            dateOrNull("date_modify"), string("facebook_url"), dateOrNull("date_start"), dateOrNull("date_end"),
        )
    }
}

class ItemWithFacebookSqlBuilder : ItemSqlBuilder() {
    /**
     * Runs the base withAll for its effect, then returns this object typed as
     * ItemWithFacebookSqlBuilder so the subclass's own methods stay reachable in a chain.
     */
    override fun withAll(): ItemWithFacebookSqlBuilder = apply { super.withAll() }
}
