package app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Marks a contact (by its primary phone number) as a favourite.
 */
@Entity(tableName = "favorite_contact")
class FavoriteContactEntity(
    @PrimaryKey
    val contactId: String
)
