/*
 * Request body for a user profile, filled in through the nested builder. Each with* method writes
 * into the builder's mInstance and returns self(), so calls can be chained. The three string
 * fields start empty and the rest start null, and any field whose with* call is skipped keeps that
 * default. Only six fields have public getters. The builder, as a nested class, sets instagram,
 * tiktok and youtube directly through their private fields.
 */
package app.profile2

import app.request.BaseRequest

class UserProfileRequest : BaseRequest() {

  private var userName: String = ""
  private var avatar: String = ""
  private var shortBio: String = ""
  /**
   * A null value here means the builder never set the field.
   */
  private var fullName: String? = null
  private var city: String? = null
  private var location: String? = null
  private var instagram: String? = null
  private var tiktok: String? = null
  private var youtube: String? = null


  fun getUserName() = userName
  fun getAvatar() = avatar
  fun getShortBio() = shortBio
  fun getFullName() = fullName
  fun getCity() = city
  fun getLocation() = location

  private fun setUserName(userName: String) {
    this.userName = userName
  }

  private fun setAvatar(avatar: String) {
    this.avatar = avatar
  }

  private fun setShortBio(shortBio: String) {
    this.shortBio = shortBio
  }

  private fun setFullName(fullName: String) {
    this.fullName = fullName
  }

  private fun setCity(city: String) {
    this.city = city
  }

  private fun setLocation(location: String) {
    this.location = location
  }


  /**
   * Passes UserProfileRequest::class.java to BaseBuilder, and every with* method below mutates the
   * resulting mInstance.
   */
  class UserProfileRequestBuilder : BaseRequest.BaseBuilder<UserProfileRequest, UserProfileRequestBuilder>(UserProfileRequest::class.java) {

    fun withAvatar(encodedAvatar: String): UserProfileRequestBuilder {
      // The encoded avatar string is stored as given, with no decoding at this point.
      mInstance.setAvatar(encodedAvatar)
      return self()
    }

    fun withFullName(field: String): UserProfileRequestBuilder {
      mInstance.setFullName(field)
      return self()
    }

    fun withShortBio(shortBio: String): UserProfileRequestBuilder {
      mInstance.setShortBio(shortBio)
      return self()
    }

    fun withCity(field: String): UserProfileRequestBuilder {
      mInstance.setCity(field)
      return self()
    }

    fun withUserName(userName: String): UserProfileRequestBuilder {
      mInstance.setUserName(userName)
      return self()
    }

    fun withLocation(field: String): UserProfileRequestBuilder {
      mInstance.setLocation(field)
      return self()
    }

    fun withInstagram(link: String): UserProfileRequestBuilder {
      mInstance.instagram = link
      return self()
    }

    fun withTiktok(link: String): UserProfileRequestBuilder {
      mInstance.tiktok = link
      return self()
    }

    fun withYoutube(link: String): UserProfileRequestBuilder {
      mInstance.youtube = link
      return self()
    }

  }
}
