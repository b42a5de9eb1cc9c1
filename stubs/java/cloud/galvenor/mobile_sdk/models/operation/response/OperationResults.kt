// Stand-in for operation answers of the Galvenor marketing SDK, which no registry serves, under the
// names the tree imports: a parsed operation response (g_2), an error response (j_2) with its
// action (j_2.a_2), and a response to match (k_2). The tree names the types only.
package cloud.galvenor.mobile_sdk.models.operation.response

class g_2

class j_2 {
    class a_2
}

class k_2
