/*
 * Binds one course's grade row and sends taps on the credit card to ItemClickListener2 with the
 * adapter, the item, the position and mode 13.
 */
package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import com.talbevel.app.adapter.TalbevelUserActivityGradeAdapter
import com.talbevel.app.ui.databinding.ItemUserActivityGradeBinding
import model.CourseCreditItem

class GradeViewHolder(private val adapter: TalbevelUserActivityGradeAdapter, private val binding: ItemUserActivityGradeBinding): RecyclerView.ViewHolder(binding.root) {

    fun bindGrade(talbevelCourseScoreDTO: CourseCreditItem, position: Int) {
        binding.catCourseName.text = talbevelCourseScoreDTO.courseName
        // Only the exact text 0% shows as a dash; values such as 0.0% are displayed unchanged.
        if (talbevelCourseScoreDTO.percentage == "0%") {
            binding.catvPercentage.text = "-"
        } else {
            binding.catvPercentage.text = talbevelCourseScoreDTO.percentage
        }
        // Zero credit points show as a dash; any other value shows its Double text, so 3 appears
        // as 3.0.
        if (talbevelCourseScoreDTO.creditPoints == 0.0) {
            binding.catvCreditCount.text = "-"
        } else {
            binding.catvCreditCount.text = talbevelCourseScoreDTO.creditPoints.toString()
        }

        binding.cvCourseCreditPoint.setOnClickListener(
            ItemClickListener2(
                adapter,
                talbevelCourseScoreDTO, position, 13
            )
        )


    }
}
