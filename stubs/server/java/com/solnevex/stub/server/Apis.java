// Backend replacement for tests and the start example: the list of module endpoint sets the server
// registers. A module adds one line here.
package com.solnevex.stub.server;

final class Apis {

    private Apis() {
    }

    static Api[] all() {
        return new Api[]{
                new AccountApi(),
                new HomeApi(),
                new MessageApi(),
                new FileApi(),
                new WorkApi(),
                new AssetsApi(),
                new ParkingApi(),
                new VisitApi(),
                new CompanyApi(),
                new RentControlApi(),
        };
    }
}
