// Stand-in for Huawei Push Kit's message (served only by Huawei's repository): its data entries and
// its notification block.
package com.huawei.hms.push

class RemoteMessage(val dataOfMap: Map<String, String>, val notification: Notification?) {

    class Notification(val title: String?, val body: String?)
}
