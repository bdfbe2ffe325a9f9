// Stand-in for the game server: GET /api/<target> from the JSON files of a folder, and every socket.io event printed.
const http = require('http');
const fs = require('fs');
const path = require('path');
const { Server } = require('socket.io');

const folder = path.resolve(process.argv[2] || 'data');
const server = http.createServer((req, res) => {
  const target = /^\/api\/([^?]+)/.exec(req.url);
  const file = target && path.join(folder, target[1] + '.json');
  if (!file || !fs.existsSync(file)) {
    res.writeHead(404);
    res.end();
    return;
  }
  res.writeHead(200, { 'Content-Type': 'application/json' });
  res.end(fs.readFileSync(file));
});
new Server(server).on('connection', socket => {
  console.log('connected', socket.id);
  socket.onAny((event, ...args) => console.log(event, JSON.stringify(args)));
});
server.listen(17432, () => console.log('Game server stand-in on port 17432, answering from ' + folder));
