// Stand-in for the message model of Firebase In-App Messaging (not served by any registry here):
// the message kinds and the title/action fields the app reads.
package com.google.firebase.inappmessaging.model

class Text(val text: String?)

class Action(val actionUrl: String?)

abstract class InAppMessage

class CardMessage(val title: Text?, val primaryAction: Action?) : InAppMessage()

class ModalMessage(val title: Text?, val action: Action?) : InAppMessage()

class BannerMessage(val title: Text?, val action: Action?) : InAppMessage()

class ImageOnlyMessage(val action: Action?) : InAppMessage()
