// Stand-in for the gateway manager of the Galvenor marketing SDK, which no registry serves. The
// tree names the type only; this stand-in sends nothing anywhere.
package cloud.galvenor.mobile_sdk.managers

class GatewayManager
