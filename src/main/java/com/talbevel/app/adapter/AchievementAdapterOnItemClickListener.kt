/*
 * Does nothing when an achievement item is clicked, ignoring both the item and its position.
 */
package com.talbevel.app.adapter

import model.AchievementCount

internal object AchievementAdapterOnItemClickListener: (AchievementCount, Int) -> Unit {
    override operator fun invoke(model: AchievementCount, position: Int){
    }
}
