package app.tracking

typealias TrackingRemoteGateway = tracking.TrackingRemoteGateway
