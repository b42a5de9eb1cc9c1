// Stand-in for two models of the Galvenor marketing SDK, which no registry serves, under the names
// the tree imports: the customer (c_2) that in-app filters match, and the in-app configuration
// (h_2) parsed from the server's answer. The tree names the types only.
package cloud.galvenor.mobile_sdk.models

class c_2

class h_2
