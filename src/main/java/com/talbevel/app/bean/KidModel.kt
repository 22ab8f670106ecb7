/*
 * Holds a kid's name, course, user id and two image values, all set by the only constructor, so
 * none starts null despite the nullable types.
 */
package com.talbevel.app.bean

class KidModel {
    var kidsName: String?
    var kidsCourse: String?
    var kidsImage: Int? = null
    var kidsUserId: String?
    var kidsImageUrl: String?

       constructor(name:String, image:Int, kidsId:String,imageUrl:String,kidsCourse:String) {
        this.kidsName = name
        this.kidsCourse = kidsCourse
        this.kidsImage = image
        this.kidsUserId = kidsId
        this.kidsImageUrl=imageUrl
    }

}
