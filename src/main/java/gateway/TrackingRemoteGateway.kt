package gateway

typealias TrackingRemoteGateway = tracking.TrackingRemoteGateway
